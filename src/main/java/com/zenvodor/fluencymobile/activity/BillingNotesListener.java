/*
 * Wraps a billing-notes field in a b_2 listener whose a() copies the field's u() value into the
 * form's appointmentData, the shared record that the other field listeners also fill.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stores the billing notes text as the billing note on each event, untrimmed.
 */
final class BillingNotesListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb billingNotesField;

    private BillingNotesListener(FinishAppointmentForm form, bb billingNotesField) {
        this.form = form;
        this.billingNotesField = billingNotesField;
    }

    /**
     * The constructor is private, so this factory is the only way to build one, and it returns the
     * b_2 interface type.
     */
    public static b_2 create(FinishAppointmentForm form, bb billingNotesField) {
        return new BillingNotesListener(form, billingNotesField);
    }

    @Override
    public void a(a_2 evt) {
        form.appointmentData.setBillingNote(billingNotesField.u());
    }
}
