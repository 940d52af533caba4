/*
 * A b_2 listener that the form registers on the phone field. It holds both the phone and extension
 * fields, so each event rebuilds the stored phone from their current u() values.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores phone and extension concatenated with no separator as the confirmer's phone; for
 * example, "0123456789" and "12" give "012345678912".
 */
final class ConfirmerPhoneListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb phoneField;
    private final bb extnField;

    private ConfirmerPhoneListener(FinishAppointmentForm form, bb phoneField, bb extnField) {
        this.form = form;
        this.phoneField = phoneField;
        this.extnField = extnField;
    }

    public static b_2 create(FinishAppointmentForm form, bb phoneField, bb extnField) {
        return new ConfirmerPhoneListener(form, phoneField, extnField);
    }

    @Override
    public void a(a_2 evt) {
        // Both fields are read on every event, so an extension typed earlier still joins a new
        // phone. For example, "0123456789" with an empty extension stores just the ten characters.
        form.appointmentData.setConfirmerPhone(FormUtils.trimOrEmpty(phoneField.u() + extnField.u()));
    }
}
