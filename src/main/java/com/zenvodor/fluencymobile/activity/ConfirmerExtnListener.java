/*
 * A b_2 listener that the form registers on the extension field. It writes into the form's shared
 * appointmentData, and it reads the phone field as well as its own field.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Uses the same concatenation as ConfirmerPhoneListener, so editing either field keeps the stored
 * confirmer's phone current.
 */
final class ConfirmerExtnListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb phoneField;
    private final bb extnField;

    private ConfirmerExtnListener(FinishAppointmentForm form, bb phoneField, bb extnField) {
        this.form = form;
        this.phoneField = phoneField;
        this.extnField = extnField;
    }

    public static b_2 create(FinishAppointmentForm form, bb phoneField, bb extnField) {
        return new ConfirmerExtnListener(form, phoneField, extnField);
    }

    @Override
    public void a(a_2 evt) {
        // The phone value comes first and the extension second. SubmitListener later checks the
        // length of this same joined string against the range of 10 to 14 characters.
        form.appointmentData.setConfirmerPhone(FormUtils.trimOrEmpty(phoneField.u() + extnField.u()));
    }
}
