package com.zenvodor.fluencymobile.activity;

import com.codename1.s.aw;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores the slider value signatureField.c() as the rating, as ActivityRatingListener does.
 */
final class FinishRatingListener implements b_2 {
    private final FinishAppointmentForm form;
    private final aw signatureField;

    private FinishRatingListener(FinishAppointmentForm form, aw signatureField) {
        this.form = form;
        this.signatureField = signatureField;
    }

    public static b_2 create(FinishAppointmentForm form, aw signatureField) {
        return new FinishRatingListener(form, signatureField);
    }

    @Override
    public void a(a_2 evt) {
        form.appointmentData.setRating(signatureField.c());
    }
}
