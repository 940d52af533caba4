package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Forwards the event, with its captured appointment, to AppointmentForm.onAcceptPressed.
 */
final class ForwardActionListener implements b_2 {
    private final Appointment appointment;

    private ForwardActionListener(Appointment appointment) {
        this.appointment = appointment;
    }

    public static b_2 create(Appointment appointment) {
        return new ForwardActionListener(appointment);
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onAcceptPressed(appointment, evt);
    }
}
