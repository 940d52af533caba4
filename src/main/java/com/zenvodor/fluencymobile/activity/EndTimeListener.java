package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Attached to the end-time picker. Re-checks the time against the appointment start and now,
 * taking the date from form.endDateField.
 */
final class EndTimeListener implements b_2 {
    private final FinishAppointmentForm form;
    private final Appointment appointment;
    private final k timeField;

    private EndTimeListener(FinishAppointmentForm form, Appointment appointment, k timeField) {
        this.form = form;
        this.appointment = appointment;
        this.timeField = timeField;
    }

    public static b_2 create(FinishAppointmentForm form, Appointment appointment, k timeField) {
        return new EndTimeListener(form, appointment, timeField);
    }

    @Override
    public void a(a_2 evt) {
        form.validateTimes(appointment, form.endDateField, timeField);
    }
}
