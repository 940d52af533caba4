/*
 * Opens appointment A-102 from My Schedule and presses Navigation. Robolectric's record of started
 * activities then shows an ACTION_VIEW intent whose geo:0,0?q= query is built from the
 * appointment's address.
 */
package com.zenvodor.fluencymobile;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NavigateTest extends AppointmentsTestBase {
    @Test
    public void navigationOpensTheMapsAtTheAppointmentsAddress() {
        logOnFirstTime();
        press("My Schedule");
        open("A-102");
        press("Navigation");
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("geo:0,0?q=200 Oak Ave  Springfield  IL 62702", Uri.decode(maps.getDataString()));
    }
}
