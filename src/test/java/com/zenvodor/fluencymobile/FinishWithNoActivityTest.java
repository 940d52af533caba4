/*
 * Checks that Submit on the finish form with no activity copies these into the form's private
 * appointmentData, which is read here by reflection: the confirmer's name, phone and extension,
 * the PIN, the billing notes, the signature and the picked billing option. Each text field is
 * filled through enter, which types and then presses it.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.ac;
import com.zenvodor.fluencymobile.activity.FinishAppointmentForm;
import com.zenvodor.fluencymobile.model.Activity;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FinishWithNoActivityTest extends AppointmentsTestBase {
    @Test
    public void theConfirmersDataAndTheOptionAreTakenOnSubmit() throws Exception {
        logOnFirstTime();
        press("My Schedule");
        open("A-102");
        press("Finish With No Activity");
        assertTrue(describe(current()), current() instanceof FinishAppointmentForm);
        assertEquals("Finish Appointment", current().u());

        enter("Confirmer's Name", "Ann Lee");
        enter("Confirmer's Phone", "5551234567");
        enter("Extn", "12");
        enter("Confirmer's PIN", "4321");
        enter("Billing Notes", "Patient did not show");
        first(com.codename1.f.j.class).sign(ac.a(300, 100, 0xff000000));
        press("Overtime");
        press("Submit");
        // No toast means the submit passed validation.
        assertNull(lastToast());

        Field field = FinishAppointmentForm.class.getDeclaredField("appointmentData");
        field.setAccessible(true);
        Activity recorded = (Activity) field.get(current());
        assertEquals("Ann Lee", recorded.getConfirmerName());
        // Phone and extension are stored joined with no separator: 5551234567 and 12 give
        // 555123456712.
        assertEquals("555123456712", recorded.getConfirmerPhone());
        assertEquals("4321", recorded.getConfirmerPin());
        assertEquals("Patient did not show", recorded.getBillingNote());
        // The pressed option's label, Overtime, is kept as the billing code.
        assertEquals("Overtime", recorded.getBillingCode());
        assertNotNull(recorded.getSignature());
    }
}
