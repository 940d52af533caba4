package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores the raw PIN text as the confirmer PIN. SubmitListener checks it only for being empty.
 */
final class ConfirmerPinListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb pinField;

    private ConfirmerPinListener(FinishAppointmentForm form, bb pinField) {
        this.form = form;
        this.pinField = pinField;
    }

    public static b_2 create(FinishAppointmentForm form, bb pinField) {
        return new ConfirmerPinListener(form, pinField);
    }

    @Override
    public void a(a_2 evt) {
        form.appointmentData.setConfirmerPin(pinField.u());
    }
}
