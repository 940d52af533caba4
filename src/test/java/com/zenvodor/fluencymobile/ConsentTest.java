/*
 * Checks the location consent screen reached after log-on and Accept. Each of its two links opens
 * a Policy page whose URL starts with a fixed help page address, close returns to the same consent
 * form, and Exit finishes the activity.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.e_2;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.activity.LocationConsentForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ConsentTest extends AppTestBase {
    @Test
    public void theLinksOpenThePolicyPagesCloseReturnsExitExits() {
        logOn("demo", "anna", "anna123");
        first(com.codename1.s.k_2.class).pressed();
        press("Accept");
        z consent = current();
        assertTrue(describe(consent), consent instanceof LocationConsentForm);

        press("turn your Android device\u2019s location on or off");
        assertEquals("Policy", current().u());
        assertTrue(first(e_2.class).getURL().startsWith("https://support.google.com/accounts/answer/3467281?"));
        press("close");
        // assertSame shows that close goes back to the existing form rather than building a new
        // one.
        assertSame(consent, current());

        press("Location History");
        assertEquals("Policy", current().u());
        assertTrue(first(e_2.class).getURL().startsWith("https://support.google.com/accounts/answer/3118687?"));
        press("close");
        assertSame(consent, current());

        press("Exit");
        assertTrue(controller.get().isFinishing());
    }
}
