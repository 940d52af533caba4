/*
 * Gives the static AppointmentForm.onCreateActivityPressed the appointment this listener was built
 * for, since a static method has no form instance to read it from.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Captures one appointment and passes it, with every event, to the static
 * AppointmentForm.onCreateActivityPressed.
 */
final class CreateActivityListener implements com.codename1.s.b.b_2 {
    /**
     * It is final and set once, so every later call reports the same appointment.
     */
    private final Appointment appointment;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.onCreateActivityPressed(appointment, event);
    }

    private CreateActivityListener(Appointment appointment) {
        this.appointment = appointment;
    }

    public static com.codename1.s.b.b_2 create(Appointment appointment) {
        return new CreateActivityListener(appointment);
    }
}
