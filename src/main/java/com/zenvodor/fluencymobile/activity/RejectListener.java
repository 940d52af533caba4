/*
 * Forwards a reject event with the appointment fixed at creation, and holds no form, because
 * onRejectPressed is called statically on AppointmentForm.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Passes its captured appointment and the event to AppointmentForm.onRejectPressed.
 */
final class RejectListener implements b_2 {
    private final Appointment appointment;

    private RejectListener(Appointment appointment) {
        this.appointment = appointment;
    }

    public static b_2 create(Appointment appointment) {
        return new RejectListener(appointment);
    }

    @Override
    public void a(a_2 evt) {
        // Each listener instance serves one appointment, the one captured by create.
        AppointmentForm.onRejectPressed(appointment, evt);
    }
}
