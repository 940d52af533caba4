/*
 * Re-checks a FinishAppointmentForm's end time against its appointment whenever the date-time
 * field fires. The field goes in the date slot of validateTimes and null in the time slot, unlike
 * EndTimeListener, which passes form.endDateField and its own time field.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.model.Appointment;

final class EndDateTimeListener implements b_2 {
    private final FinishAppointmentForm form;
    private final Appointment appointment;
    private final k dateTimeField;

    private EndDateTimeListener(FinishAppointmentForm form, Appointment appointment, k dateTimeField) {
        this.form = form;
        this.appointment = appointment;
        this.dateTimeField = dateTimeField;
    }

    public static b_2 create(FinishAppointmentForm form, Appointment appointment, k dateTimeField) {
        return new EndDateTimeListener(form, appointment, dateTimeField);
    }

    @Override
    public void a(a_2 evt) {
        form.validateTimes(appointment, dateTimeField, null);
    }
}
