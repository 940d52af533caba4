/*
 * With both location providers off, starts a Driving activity for tomorrow, moves its start back
 * one day and finishes it. It checks the clock and that nothing has reached the server yet.
 * Finishing appointment A-102 afterwards makes the server receive the activity as Finished, with
 * the edited start, together with the appointment's finish.
 */
package com.zenvodor.fluencymobile;

import android.content.Context;
import android.location.LocationManager;

import com.codename1.s.i.k;
import com.codename1.s.n;
import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.MultiButtonRow;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RunningActivityTest extends ActivityTestBase {
    @Test
    public void nowShowsTheClockSavesAnEditedStartAndFinishes() {
        logOnFirstTime();
        // No position: the start and finish are queued with the coordinates the form passes.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        current().dp().press("Start Activity");
        startForTomorrow("Driving");
        assertEquals("Driving", current().u());
        assertEquals("0 Hrs : 00 Mins", byUiid("Clock").getText());

        // The start moved back one day: the clock counts from there, and Finish saves it.
        press("Edit Start Time");
        List<k> p = pickers(current());
        pickDate(p.get(1), -1);
        // The expected start is taken after the picker change, so it can differ from the app's own
        // value; the check below allows two minutes, 120000 ms.
        long editedStart = System.currentTimeMillis() - 86400000L;
        idle(700);
        // One day back gives 24 Hrs, and the prefix "24 Hrs : 0" accepts minutes 00 to 09 of time
        // passed since then.
        assertTrue(byUiid("Clock").getText(), byUiid("Clock").getText().startsWith("24 Hrs : 0"));
        press("Finish Activity");
        assertEquals("Success: Driving Activity is Finished", lastToast());
        assertTrue(describe(current()), current() instanceof StartActivityForm);
        assertTrue("queued, not sent", server.activities().isEmpty());

        // Finishing the appointment replays the queue: the server gets the edited start.
        current().dp().press("My Schedule");
        n row = find("A-102");
        while (!(row instanceof MultiButtonRow)) {
            row = row.as();
        }
        row.pressed();
        t.queueAnswer("Finish");
        press("Finish Appointment");
        // Exactly one activity arrives, through the queued POST Activities; the server stores
        // AppointmentId as a long, hence 102L.
        assertEquals(1, server.activities().size());
        Map<String, Object> a = server.activities().get(0);
        assertEquals("Driving", a.get("ActivityTypeName"));
        assertEquals(102L, a.get("AppointmentId"));
        assertEquals("Finished", a.get("ActivityStatus"));
        assertTrue(a.toString(), Math.abs((Long) a.get("StartTimeEpoch") - editedStart) < 120000);
        // The server keys finished appointments by the id from the request path, which is a
        // string.
        assertTrue(server.finishedAppointments().containsKey("102"));
    }
}
