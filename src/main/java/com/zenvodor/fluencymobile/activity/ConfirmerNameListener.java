package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Copies the confirmer's name into appointmentData as the confirmer name on every event;
 * SubmitListener writes it again on success.
 */
final class ConfirmerNameListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb nameField;

    private ConfirmerNameListener(FinishAppointmentForm form, bb nameField) {
        this.form = form;
        this.nameField = nameField;
    }

    public static b_2 create(FinishAppointmentForm form, bb nameField) {
        return new ConfirmerNameListener(form, nameField);
    }

    @Override
    public void a(a_2 evt) {
        form.appointmentData.setConfirmerName(nameField.u());
    }
}
