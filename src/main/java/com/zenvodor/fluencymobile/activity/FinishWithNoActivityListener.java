/*
 * Lets the static AppointmentForm.onFinishWithNoActivityPressed know which appointment a press
 * refers to. Each listener stays fixed to one appointment because the field is final.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Captures one appointment so the static AppointmentForm.onFinishWithNoActivityPressed receives it
 * with every event.
 */
final class FinishWithNoActivityListener implements com.codename1.s.b.b_2 {
    private final Appointment appointment;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.onFinishWithNoActivityPressed(appointment, event);
    }

    private FinishWithNoActivityListener(Appointment appointment) {
        this.appointment = appointment;
    }

    /**
     * Returns a new instance per call, with no caching and no null check.
     */
    public static com.codename1.s.b.b_2 create(Appointment appointment) {
        return new FinishWithNoActivityListener(appointment);
    }
}
