package com.zenvodor.fluencymobile.activity;

import com.codename1.s.aw;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores the slider value signatureField.c() as the rating, as AppSettingBinding does.
 */
final class SignatureListener implements b_2 {
    private final FinishAppointmentForm form;
    private final aw signatureField;

    private SignatureListener(FinishAppointmentForm form, aw signatureField) {
        this.form = form;
        this.signatureField = signatureField;
    }

    public static b_2 create(FinishAppointmentForm form, aw signatureField) {
        return new SignatureListener(form, signatureField);
    }

    @Override
    public void a(a_2 evt) {
        form.appointmentData.setRating(signatureField.c());
    }
}
