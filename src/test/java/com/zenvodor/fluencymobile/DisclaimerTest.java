/*
 * Checks the disclaimer shown at first log-on. Terms of Service copies the bundled PDF into the
 * app's files directory, with a byte count equal to the resource's, and starts a view intent on
 * that file. Accept without the agreement only shows a message and stores no acceptance, and
 * Reject finishes the activity.
 */
package com.zenvodor.fluencymobile;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DisclaimerTest extends AppTestBase {
    @Test
    public void termsOpenThePdfAcceptNeedsTheTickRejectExits() throws Exception {
        logOn("demo", "anna", "anna123");
        assertEquals("Disclaimer", current().u());

        press("Terms of Service");
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Terms of Service.pdf");
        assertEquals(getClass().getResourceAsStream("/Terms of Service.pdf").readAllBytes().length, pdf.length());
        Intent view = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf.getPath(), view.getData().getPath());

        press("Accept");
        assertEquals("Agree terms of service", lastToast());
        assertEquals("Disclaimer", current().u());
        // The stored acceptance key ends with the company name used at log-on, demo, and reads
        // false when unset.
        assertFalse(com.codename1.j.s.b("acceptedDisplaimerdemo", false));

        press("Reject");
        assertTrue(controller.get().isFinishing());
    }
}
