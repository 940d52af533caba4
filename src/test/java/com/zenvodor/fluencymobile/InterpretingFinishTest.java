/*
 * Walks an Interpreting finish without an appointment. Finish Activity leads to the billing code
 * screen, a picked code opens the Interpreting screen and is marked as selected on return, and
 * Completed leads to the confirmer fields. After No Comment is toggled, Comment opens the comment
 * form; toggled back, Submit ends on the finished-activity screen with no Finish Appointment
 * option. The finish must also reach the stored list of activities without an appointment.
 */
package com.zenvodor.fluencymobile;

import com.zenvodor.fluencymobile.activity.ActivityForm;
import com.zenvodor.fluencymobile.activity.BillingCodeForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;
import com.zenvodor.fluencymobile.activity.InterpretingForm;
import com.zenvodor.fluencymobile.activity.InterpretingScreen;
import com.zenvodor.fluencymobile.model.Activity;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class InterpretingFinishTest extends ActivityTestBase {
    @Test
    @SuppressWarnings("unchecked")
    public void billingCodeThenConfirmerDetailsThenSubmitFinishesIt() {
        logOnFirstTime();
        press("Start Activity");
        startWithoutAppointment("Interpreting");
        press("Finish Activity");
        assertTrue(describe(current()), current() instanceof BillingCodeForm);
        find("Completed");
        find("Not Completed");
        // Back to the running activity, and Finish again.
        current().dp().press("");
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        press("Finish Activity");
        assertTrue(describe(current()), current() instanceof BillingCodeForm);

        // A code picked, then Back: the code is marked.
        press("Overtime");
        assertTrue(describe(current()), current() instanceof InterpretingScreen);
        find("Overtime");
        current().dp().press("");
        assertTrue(describe(current()), current() instanceof BillingCodeForm);
        // The UIID carries the marking: the picked code gets the Selected variant, while the
        // others, such as Standard, keep the plain one.
        assertEquals("BillingCodeAttachButtonSelected", find("Overtime").getUIID());
        assertEquals("BillingCodeAttachButton", find("Standard").getUIID());

        press("Completed");
        assertEquals("Interpreting", current().u());
        find("Completed");
        type(" Enter Billing Notes", "Short call");
        type("Confirmer's Name", "Jane Doe");
        type(" Confirmer's Phone", "5551234567");
        type("Confirmer's PIN", "4321");
        // With "No Comment" unticked Submit leads to the comments; Back returns here.
        press("No Comment");
        press("Comment");
        assertTrue(describe(current()), current() instanceof InterpretingForm);
        find("How do you feel about our service");
        current().dp().press("");
        assertTrue(describe(current()), current() instanceof InterpretingScreen);

        press("No Comment");
        press("Submit");
        assertTrue(describe(current()), current() instanceof ActivityForm);
        assertEquals("Activity Finished", current().u());
        find("Interpreting has been finished");
        assertNull("no appointment to finish", current().find("Finish Appointment"));

        current().dp().press("Now");
        // Now finding no running activity shows that Submit ended it.
        assertEquals("No currently running activity", lastToast());

        // The stored list of activities without an appointment keeps the finish.
        com.codename1.j.t.a().clearCache();
        // The key starts with the company and user names, demo and anna.
        List<Activity> noAppointment = (List<Activity>) com.codename1.j.t.a().g("demoanna-activities1ForNoApptEnc");
        assertEquals("Finished", noAppointment.get(0).getStatus());
    }
}
