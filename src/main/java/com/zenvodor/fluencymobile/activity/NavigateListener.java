package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Binds one appointment to its form so the handler knows which row fired; each event is forwarded
 * to onNavigatePressed.
 */
final class NavigateListener implements com.codename1.s.b.b_2 {
    private final AppointmentForm form;

    private final Appointment appointment;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        form.onNavigatePressed(appointment, event);
    }

    private NavigateListener(AppointmentForm form, Appointment appointment) {
        this.form = form;
        this.appointment = appointment;
    }

    public static com.codename1.s.b.b_2 create(AppointmentForm form, Appointment appointment) {
        return new NavigateListener(form, appointment);
    }
}
