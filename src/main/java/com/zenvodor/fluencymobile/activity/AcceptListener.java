/*
 * Binds one Appointment to a b_2 so that each call of a passes that appointment and its a_2
 * argument to the static AppointmentForm.onAcceptPressed.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Forwards the event, with its captured appointment, to AppointmentForm.onAcceptPressed.
 */
final class AcceptListener implements b_2 {
    /**
     * Set once in the constructor and never changed; nothing checks it for null.
     */
    private final Appointment appointment;

    private AcceptListener(Appointment appointment) {
        this.appointment = appointment;
    }

    public static b_2 create(Appointment appointment) {
        return new AcceptListener(appointment);
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onAcceptPressed(appointment, evt);
    }
}
