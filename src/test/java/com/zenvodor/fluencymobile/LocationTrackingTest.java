/*
 * Checks that positions set while tracking is on are kept and sent only when the next appointment
 * is finished. The two positions set before the switch is turned off reach the server, the one set
 * after it does not, and nothing is sent before the finish. The appointment is finished the way a
 * user does it, by starting and finishing a Driving activity for A-102.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.n;
import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.MultiButtonRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LocationTrackingTest extends AppTestBase {
    @Test
    public void positionsWhileTrackingReachTheServerAtTheNextAppointmentFinish() {
        logOnFirstTime();
        press("Settings");
        n tracking = find("Tracking").as().h(1);
        // It shows on, but only the switch starts the tracker: off, then on.
        tracking.pressed();
        tracking.pressed();
        setLocation(48.8566, 2.3522);
        idle(100);
        setLocation(52.52, 13.405);
        idle(100);
        tracking.pressed();
        setLocation(40.4168, -3.7038);
        idle(100);
        assertTrue(server.coordinates().isEmpty());

        // A-102 (tomorrow) finished as the user does: a Driving activity started and finished.
        current().dp().press("My Schedule");
        open("A-102");
        press("Create Activity");
        pickType("Driving");
        t.queueAnswer("Continue");
        press("Start Activity");
        press("Finish Activity");
        current().dp().press("My Schedule");
        open("A-102");
        t.queueAnswer("Finish");
        press("Finish Appointment");
        assertTrue(server.finishedAppointments().containsKey("102"));

        List<String> sent = new ArrayList<>();
        for (Map<String, Object> c : server.coordinates()) {
            sent.add(c.get("Latitude") + "," + c.get("Longitude"));
        }
        // The sent order matches the order in which the positions were set.
        assertEquals("[48.8566,2.3522, 52.52,13.405]", sent.toString());
    }

    /**
     * Presses the first MultiButtonRow reached from the found component through repeated as()
     * calls.
     */
    private void open(String number) {
        n row = find(number);
        while (!(row instanceof MultiButtonRow)) {
            row = row.as();
        }
        row.pressed();
    }
}
