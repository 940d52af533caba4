/*
 * Checks the confirmer rules on finishing an Interpreting activity when the server requires name,
 * phone, signature and PIN. A Completed submit lists every missing item, and each bad phone and
 * extension pair then gets its own message. Picking Cancellation instead lets Submit through to
 * the finished activity.
 */
package com.zenvodor.fluencymobile;

import com.codename1.f.j;
import com.codename1.s.w;
import com.zenvodor.fluencymobile.activity.ActivityForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class InterpretingErrorsTest extends ActivityTestBase {
    @Test
    public void confirmerDetailsAreCheckedUnlessABillingCodeIsPicked() {
        for (String item : new String[] {"Name", "Phone", "Signature", "PIN"}) {
            server.setSetting("demo", "Confirmer" + item + "ForMobileRequired", "true");
        }
        logOnFirstTime();
        press("Start Activity");
        startWithoutAppointment("Interpreting");
        press("Finish Activity");
        press("Completed");

        press("Submit");
        assertEquals("Error: Requires Confirmer's Name , Confirmer's Phone, Signature, PIN and this Activity cannot be completed.",
                lastToast());
        type("Confirmer's Name", "Jane Doe");
        type("Confirmer's PIN", "4321");
        first(j.class).sign(w.a(new byte[] {1}));
        // Each row holds a phone, an extension and the expected message; the loop's assertion
        // names the pair as phone/extension when it fails.
        String[][] phones = {
            {"12345", "", " Confirmer's Phone Number is invalid ( 10 - 14 digits allowed ) "},
            {"", "12", " Correct the Confirmer's Phone Number "},
            {"555123456a", "", " Confirmer's Phone Number is invalid "},
            {"55512345678", "", " Correct the Confirmer's Phone Number or Keep it empty "},
        };
        for (String[] p : phones) {
            type(" Confirmer's Phone", p[0]);
            type(" Extn", p[1]);
            press("Submit");
            assertEquals(p[0] + "/" + p[1], p[2], lastToast());
        }
        // None of the failed submits leaves the Interpreting screen.
        assertEquals("Interpreting", current().u());

        // With a billing code picked nothing is required.
        current().dp().press("");
        press("Cancellation");
        press("Submit");
        assertTrue(describe(current()), current() instanceof ActivityForm);
    }
}
