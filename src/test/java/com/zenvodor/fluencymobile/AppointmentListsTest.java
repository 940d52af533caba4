/*
 * Checks how the three appointment lists render the demo server's data: each day from today to
 * today plus three gets a header, followed by its appointments or No Appointments, and only My
 * Schedule ends with Start Activity. It also checks that a one-day date range is requested with
 * that day as both ends. Offline, the schedule is rebuilt from stored files, while both folders
 * refuse with a message and send no request.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppointmentListsTest extends AppointmentsTestBase {
    @Test
    public void theListsShowTheServersAppointmentsByDayAndTheScheduleStaysOffline() {
        logOnFirstTime();
        press("My Schedule");
        String schedule = "[My Schedule] | " + day(0) + " | A-101 | Start: 09:00 AM | Duration: 60 Mins | "
                + day(1) + " | A-102 | Start: 10:00 AM | Duration: 90 Mins | "
                + day(2) + " | No Appointments | "
                + day(3) + " | A-103 | Start: 02:00 PM | Duration: 45 Mins | Start Activity";
        assertEquals(schedule, describe(current()));

        // The date range button: tomorrow only.
        t.queueAction(d -> {
            pickers(d).get(0).a(date(1));
            pickers(d).get(1).a(date(1));
        });
        current().dp().press("\ue916");
        // The request puts each end of the range in the path in yyyy-MM-dd form, so with start and
        // end both tomorrow the same date appears twice.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(date(1));
        assertTrue(server.requests().contains(
                "GET /demo_api/api/Appointments/schedule/interpreter/" + tomorrow + "/" + tomorrow));
        assertEquals("[My Schedule] | " + day(1) + " | A-102 | Start: 10:00 AM | Duration: 90 Mins | Start Activity",
                describe(current()));

        current().dp().press("Public Folder");
        assertEquals("[Public Folder] | " + day(0) + " | A-201 | Start: 03:00 PM | Duration: 60 Mins | "
                + day(1) + " | A-202 | Start: 09:00 AM | Duration: 30 Mins | "
                + day(2) + " | No Appointments | "
                + day(3) + " | A-203 | Start: 01:00 PM | Duration: 60 Mins", describe(current()));
        current().dp().press("My Folder");
        assertEquals("[My Folder] | " + day(0) + " | A-301 | Start: 01:00 PM | Duration: 60 Mins | "
                + day(1) + " | A-302 | Start: 03:00 PM | Duration: 60 Mins", describe(current()));

        // Offline, with the app's memory of its files gone: the schedule is read back from them.
        online(false);
        com.codename1.j.t.a().clearCache();
        int asked = server.requests().size();
        current().dp().press("My Schedule");
        assertEquals(schedule, describe(current()));
        current().dp().press("Public Folder");
        assertEquals("Unavailable without an internet connection", lastToast());
        // Resetting the toast record makes the next lastToast reflect only the My Folder press,
        // not the earlier Public Folder one.
        ShadowToast.reset();
        current().dp().press("My Folder");
        assertEquals("Unavailable without an internet connection", lastToast());
        assertEquals(schedule, describe(current()));
        // No request went out while offline: the schedule came from storage, and both folders
        // refused before asking the server.
        assertEquals(asked, server.requests().size());
    }
}
