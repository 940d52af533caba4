package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Captures one appointment and passes it, with every event, to the static
 * AppointmentForm.logoutAppointment.
 */
final class LogoutActionListener implements com.codename1.s.b.b_2 {
    private final Appointment appointment;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.logoutAppointment(appointment, event);
    }

    private LogoutActionListener(Appointment appointment) {
        this.appointment = appointment;
    }

    public static com.codename1.s.b.b_2 create(Appointment appointment) {
        return new LogoutActionListener(appointment);
    }
}
