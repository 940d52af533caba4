/*
 * Links the form's endDateField to FinishAppointmentForm.validateTimes. It pairs that date field
 * with the time picker given at creation and with the appointment whose start is the lower bound.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Attached to endDateField. Re-runs the same check so that a date change also revalidates the
 * chosen time.
 */
final class EndDateListener implements b_2 {
    private final FinishAppointmentForm form;
    private final Appointment appointment;
    private final k timeField;

    private EndDateListener(FinishAppointmentForm form, Appointment appointment, k timeField) {
        this.form = form;
        this.appointment = appointment;
        this.timeField = timeField;
    }

    public static b_2 create(FinishAppointmentForm form, Appointment appointment, k timeField) {
        return new EndDateListener(form, appointment, timeField);
    }

    @Override
    public void a(a_2 evt) {
        // validateTimes resets form.hasTimeError and then sets it again, and it may pass up to two
        // messages to m.a. The result of a date change therefore replaces whatever an earlier time
        // change left behind.
        form.validateTimes(appointment, form.endDateField, timeField);
    }
}
