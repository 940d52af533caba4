/*
 * Follows one activity of A-102 from its creation on the appointment form, through continuing it,
 * to its deletion, and checks that deleting it also drops what was queued for the server.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppointmentActivitiesTest extends AppointmentsTestBase {
    @Test
    public void anAppointmentsActivityIsCreatedContinuedAndDeleted() {
        logOnFirstTime();
        press("My Schedule");
        open("A-102");
        press("Create Activity");
        assertTrue(describe(current()), current() instanceof StartActivityForm);
        find("A-102");
        startDriving();
        assertEquals("Driving", current().u());

        current().dp().press("My Schedule");
        open("A-102");
        find("Driving");
        // Deleting is refused while the activity is unfinished, and only a toast says so.
        byUiid("SwipableContainerInfoButton").pressed();
        assertEquals("Need to finish the activity before deleting it", lastToast());
        byUiid("ContinueButton").pressed();
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        press("Finish Activity");

        current().dp().press("My Schedule");
        open("A-102");
        t.queueAnswer("Delete");
        // Now finished, the activity is deleted after the Delete confirmation, and the appointment
        // lists none.
        byUiid("SwipableContainerButton").pressed();
        assertEquals("Activity has been Deleted", lastToast());
        assertNotNull(current().find("No Activities"));

        // The queued start and finish went with it: finishing finds nothing to send.
        t.queueAnswer("Finish");
        // With no activities left, Finish Appointment stops at a toast and the server receives no
        // activity.
        press("Finish Appointment");
        assertEquals("No Activities exists for Appointment. Please create at least one activity to proceed.",
                lastToast());
        assertTrue(server.activities().isEmpty());
    }
}
