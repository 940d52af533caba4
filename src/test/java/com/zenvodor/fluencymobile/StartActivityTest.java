/*
 * Starts a Driving activity for A-102 after the Are you sure? question is answered Continue. The
 * edit form shows it while the server has received nothing. Now brings the same form back after a
 * cache clear, and a second start, of a Waiting activity, is refused with a toast while the first
 * one runs.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityTest extends ActivityTestBase {
    @Test
    public void startForAnAppointmentIsQueuedShownInNowAndBlocksASecondStart() {
        logOnFirstTime();
        press("Start Activity");
        assertEquals("Activity", current().u());
        choose("Driving", "A-102");
        assertEquals("Appointments", t.lastTitle);
        assertEquals("A-102", find("A-102").getText());

        t.queueAnswer("Continue");
        press("Start Activity");
        assertEquals("Are you sure?", t.lastTitle);
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        assertEquals("Driving", current().u());
        find("A-102");
        // No POST Activities has reached the server, so the start is still queued in the app.
        assertTrue("queued, not sent", server.activities().isEmpty());

        // Now reads the running activity back from storage once the in-memory copies are gone.
        com.codename1.j.t.a().clearCache();
        current().dp().press("Now");
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        assertEquals("Driving", current().u());
        find("A-102");

        current().dp().press("Start Activity");
        startWithoutAppointment("Waiting");
        assertEquals("Can't start an activity when another activity is running", lastToast());
        assertTrue(current() instanceof StartActivityForm);
    }
}
