/*
 * The a method builds a new AppointmentForm from the captured appointment and the list model's
 * showAccept, showReject and showNavigation flags, then calls cn() on it.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Opens AppointmentForm for one appointment, with the flags of the list model it was tapped in.
 */
final class AppointmentClickListener implements com.codename1.s.b.b_2 {
    private final AppointmentsForm.AppointmentListModel model;

    private final Appointment appointment;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        // The flags are read from model when a runs, not at creation, so a change to them before
        // the tap reaches the new form.
        new AppointmentForm(appointment, model.showAccept, model.showReject, model.showNavigation).cn();
    }

    private AppointmentClickListener(AppointmentsForm.AppointmentListModel model, Appointment appointment) {
        this.model = model;
        this.appointment = appointment;
    }

    public static com.codename1.s.b.b_2 create(AppointmentsForm.AppointmentListModel model, Appointment appointment) {
        return new AppointmentClickListener(model, appointment);
    }
}
