/*
 * Checks that finishing A-102 uploads the activity recorded for it and marks the appointment
 * finished. A running Driving activity blocks the finish with a message, and finishing that
 * activity sends nothing yet. Finish Appointment then sends the activity with its type, status and
 * start and end epochs. Afterwards A-102 no longer shows in My Schedule, online or offline.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.ActivityForm;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FinishAppointmentTest extends AppointmentsTestBase {
    @Test
    public void finishingSendsTheQueuedActivitiesThenTheAppointment() {
        logOnFirstTime();
        press("My Schedule");
        open("A-102");
        // Flooring to the whole minute (for example 125000 ms becomes 120000) keeps the lower
        // bound valid even if the start is recorded without seconds.
        long started = System.currentTimeMillis() / 60000 * 60000;
        press("Create Activity");
        startDriving();

        current().dp().press("My Schedule");
        open("A-102");
        press("Finish Appointment");
        assertEquals("Need to end running activity in Now before finishing the Appointment", lastToast());
        byUiid("ContinueButton").pressed();
        press("Finish Activity");
        assertTrue(server.activities().isEmpty());

        current().dp().press("My Schedule");
        open("A-102");
        // Clearing the cache before finishing means the queued activity has to be read back from
        // storage rather than from memory.
        com.codename1.j.t.a().clearCache();
        t.queueAnswer("Finish");
        press("Finish Appointment");
        List<Map<String, Object>> sent = server.activities();
        assertEquals(sent.toString(), 1, sent.size());
        Map<String, Object> driving = sent.get(0);
        assertEquals(102L, driving.get("AppointmentId"));
        assertEquals("Driving", driving.get("ActivityTypeName"));
        assertEquals("Finished", driving.get("ActivityStatus"));
        long start = (Long) driving.get("StartTimeEpoch");
        long end = (Long) driving.get("EndTimeEpoch");
        assertTrue(sent.toString(), started <= start && start <= end && end <= System.currentTimeMillis());
        assertTrue(server.requests().contains("GET /demo_api/api/Appointments/102/activities"));
        assertTrue(server.finishedAppointments().containsKey("102"));
        assertTrue(describe(current()), current() instanceof ActivityForm);
        find("Appointment has been finished");

        // It leaves My Schedule, also offline where the list comes from the app's cache.
        online(false);
        current().dp().press("My Schedule");
        find("A-103");
        assertNull(current().find("A-102"));
        online(true);
        current().dp().press("My Schedule");
        find("A-103");
        assertNull(current().find("A-102"));
    }
}
