package com.zenvodor.fluencymobile;

import com.codename1.s.i.k;
import com.codename1.s.n;
import com.codename1.s.r;
import com.codename1.s.t;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Steps of the activity screens, done as the user does them. */
public abstract class ActivityTestBase extends AppTestBase {

    /** The pickers of the current form, depth first (split time/date pickers come time first). */
    protected List<k> pickers() {
        List<k> out = new ArrayList<>();
        collect(current(), out);
        return out;
    }

    private static void collect(r container, List<k> out) {
        for (n c : container) {
            if (c instanceof k) {
                out.add((k) c);
            } else if (c instanceof r) {
                collect((r) c, out);
            }
        }
    }

    /** The user picks a date (in days from now) on a date picker. */
    protected void pickDate(k picker, int days) {
        picker.a(new Date(System.currentTimeMillis() + days * 86400000L));
        picker.pressed();
    }

    /** Start Activity: the activity type picked, and the appointment picked in its dialog. */
    protected void choose(String type, String appointment) {
        List<k> pickers = pickers();
        k types = pickers.get(pickers.size() - 1);
        types.b(type);
        types.pressed();
        if (appointment != null) {
            t.queueAnswer(appointment);
            press("Select Appointment...");
        }
    }

    /**
     * Starts an activity for A-102 (tomorrow 10:00): starting it now is always more than the alert
     * hours early, so the "Are you sure?" dialog comes and is answered with Continue.
     */
    protected void startForTomorrow(String type) {
        choose(type, "A-102");
        t.queueAnswer("Continue");
        press("Start Activity");
    }

    /** Starts an activity with "No Appointment" ticked. */
    protected void startWithoutAppointment(String type) {
        choose(type, null);
        press("No Appointment");
        press("Start Activity");
    }

    /** The first component with that UIID on the current form. */
    protected n byUiid(String uiid) {
        n c = byUiid(current(), uiid);
        if (c == null) {
            throw new AssertionError("no " + uiid + " on " + describe(current()));
        }
        return c;
    }

    private static n byUiid(r container, String uiid) {
        for (n c : container) {
            if (uiid.equals(c.getUIID())) {
                return c;
            }
            n inner = c instanceof r ? byUiid((r) c, uiid) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
