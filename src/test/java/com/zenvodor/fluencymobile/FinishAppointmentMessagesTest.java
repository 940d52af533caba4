/*
 * Checks the validation messages of the form opened by Finish With No Activity for A-102, after
 * the server is made to require the confirmer's name, phone, signature and PIN. Submit reports all
 * missing fields together, then phone problems one at a time. The end date picker rejects a time
 * before the appointment and a time after now.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.ac;
import com.codename1.s.i.k;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FinishAppointmentMessagesTest extends AppointmentsTestBase {
    @Test
    public void submitAndTheEndTimeSayWhatIsWrong() {
        for (String required : new String[] {"Name", "Phone", "Signature", "PIN"}) {
            server.setSetting("demo", "Confirmer" + required + "ForMobileRequired", "true");
        }
        logOnFirstTime();
        press("My Schedule");
        open("A-102");
        press("Finish With No Activity");

        press("Submit");
        assertEquals("Error: Requires Confirmer's Name , Confirmer's Phone, Signature, PIN and this Activity cannot be completed.",
                lastToast());
        type("Confirmer's Phone", "555123456");
        press("Submit");
        // Nine digits fall below the 10 to 14 digit range.
        assertEquals(" Confirmer's Phone Number is invalid ( 10 - 14 digits allowed )", lastToast());
        type("Confirmer's Phone", "");
        type("Extn", "12");
        press("Submit");
        // An extension with no phone number gets its own message, even though name, PIN and
        // signature are still missing.
        assertEquals(" Correct the Confirmer's Phone number ", lastToast());

        type("Confirmer's Name", "Ann Lee");
        type("Confirmer's PIN", "4321");
        first(com.codename1.f.j.class).sign(ac.a(300, 100, 0xff000000));
        type("Confirmer's Phone", "555123456");
        type("Extn", "1");
        press("Submit");
        assertEquals(" Correct the Confirmer's Phone Number or keep it empty ", lastToast());
        type("Confirmer's Phone", "5551234567");
        // Resetting the toast record makes the null check mean that the valid submit showed no
        // message at all.
        ShadowToast.reset();
        press("Submit");
        assertNull(lastToast());

        // A-102 starts tomorrow at 10:00: yesterday is before it, the day after tomorrow after now.
        k endDate = pickers(current()).get(1);
        endDate.a(date(-1));
        endDate.pressed();
        assertEquals(" End time must be after start date/time of the Activity ", lastToast());
        endDate.a(date(2));
        endDate.pressed();
        assertEquals("  End time cannot be after the current date/time ", lastToast());
    }
}
