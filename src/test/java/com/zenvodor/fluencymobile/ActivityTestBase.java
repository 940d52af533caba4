package com.zenvodor.fluencymobile;

import com.codename1.s.i.k;
import com.codename1.s.t;

import java.util.Date;
import java.util.List;

/** Steps of the activity screens, done as the user does them. */
public abstract class ActivityTestBase extends AppTestBase {

    /** The user picks a date (in days from now) on a date picker. */
    protected void pickDate(k picker, int days) {
        picker.a(new Date(System.currentTimeMillis() + days * 86400000L));
        picker.pressed();
    }

    /** Start Activity: the activity type picked, and the appointment picked in its dialog. */
    protected void choose(String type, String appointment) {
        // The type picker is the last picker: found by place, since its text is the type once picked.
        List<k> pickers = pickers(current());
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
}
