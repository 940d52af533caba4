/*
 * Walks the Finish Appointment step of a finished activity through a cancelled confirmation, then
 * an offline attempt, then a connected one, and checks that only the last reaches the server.
 */
package com.zenvodor.fluencymobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.codename1.s.t;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityFinishedErrorsTest extends ActivityTestBase {
    @Test
    public void finishAppointmentCancelledOrOfflineSendsNothing() {
        logOnFirstTime();
        press("Start Activity");
        startForTomorrow("Interpreting");
        press("Finish Activity");
        press("Completed");
        press("Submit");
        assertEquals("Activity Finished", current().u());

        t.queueAnswer("Cancel");
        press("Finish Appointment");
        assertEquals("Activity Finished", current().u());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be put back after the offline attempt.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        t.queueAnswer("Finish");
        press("Finish Appointment");
        assertEquals(" No Connectivity. Please Finish the Appointment when connected to Internet", lastToast());
        assertEquals("Activity Finished", current().u());
        // Offline, neither the activity nor the appointment's finish is sent, and the form stays
        // on Activity Finished.
        assertTrue(server.activities().isEmpty());
        assertTrue(server.finishedAppointments().isEmpty());

        shadowOf(cm).setActiveNetworkInfo(network);
        t.queueAnswer("Finish");
        press("Finish Appointment");
        find("Appointment has been finished");
        // Once connected again, the single queued activity goes through.
        assertEquals(1, server.activities().size());
    }
}
