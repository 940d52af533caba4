/*
 * Checks that three failures each show their own message: a date range whose end (today plus one
 * day) is before its start (today plus three), actions taken while offline, and a refresh after
 * the server has stopped.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.t;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppointmentErrorsTest extends AppointmentsTestBase {
    @Test
    public void aWrongRangeNoNetworkAndNoServerEachGetTheirMessage() {
        logOnFirstTime();
        press("My Schedule");
        String schedule = describe(current());
        int asked = server.requests().size();
        t.queueAction(d -> {
            pickers(d).get(0).a(date(3));
            pickers(d).get(1).a(date(1));
        });
        current().dp().press("\ue916");
        assertEquals(" End date must be after the Start Date in Date Range ", lastToast());
        // An unchanged request count and description show that the rejected range fetched nothing
        // and redrew nothing.
        assertEquals(asked, server.requests().size());
        assertEquals(schedule, describe(current()));

        open("A-102");
        online(false);
        t.queueAnswer("Finish");
        press("Finish Appointment");
        assertEquals("No Connectivity. Please Finish the Appointment when connected to Internet", lastToast());
        current().dp().press("");
        current().dp().press("\ue916");
        assertEquals("No Connectivity: Date Range is not accessible ", lastToast());

        online(true);
        // The network comes back first, so the stopped server alone accounts for the Public Folder
        // text that follows.
        server.stop();
        current().dp().press("Public Folder");
        assertEquals("[Public Folder] | Re-Login or Refresh the Appointments", describe(current()));
    }
}
