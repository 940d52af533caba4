/*
 * Runs when the submit button fires. It takes a billing code from the first option button whose
 * J() is true and reads the phone, extension, PIN and name through FormUtils.trimOrEmpty. It then
 * computes four required-item flags, each waived while appointmentData holds a billing code. With
 * no flag raised, a phone format check runs and, if it passes, the name and phone are stored in
 * the form's appointmentData. Otherwise a single message is passed to m.a, and phone format
 * problems take precedence over the list of missing items.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.f.m;
import com.codename1.s.ar;
import com.codename1.s.bb;
import com.codename1.s.u;
import com.codename1.s.x;
import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

final class SubmitListener implements b_2 {
    private final FinishAppointmentForm form;
    private final bb phoneField;
    private final bb extnField;
    private final bb pinField;
    private final bb nameField;
    /**
     * These flags are captured when the form is built, and each one only counts together with a
     * null billing code.
     */
    private final boolean signatureRequired;
    private final com.codename1.f.j signatureContainer;
    private final boolean showPin;
    private final boolean pinRequired;
    private final boolean nameRequired;
    private final boolean phoneRequired;

    private SubmitListener(FinishAppointmentForm form, bb phoneField, bb extnField, bb pinField, bb nameField,
             boolean signatureRequired, com.codename1.f.j signatureContainer, boolean showPin,
             boolean pinRequired, boolean nameRequired, boolean phoneRequired) {
        this.form = form;
        this.phoneField = phoneField;
        this.extnField = extnField;
        this.pinField = pinField;
        this.nameField = nameField;
        this.signatureRequired = signatureRequired;
        this.signatureContainer = signatureContainer;
        this.showPin = showPin;
        this.pinRequired = pinRequired;
        this.nameRequired = nameRequired;
        this.phoneRequired = phoneRequired;
    }

    public static b_2 create(FinishAppointmentForm form, bb phoneField, bb extnField, bb pinField, bb nameField,
             boolean signatureRequired, com.codename1.f.j signatureContainer, boolean showPin,
             boolean pinRequired, boolean nameRequired, boolean phoneRequired) {
        return new SubmitListener(form, phoneField, extnField, pinField, nameField, signatureRequired, signatureContainer,
                showPin, pinRequired, nameRequired, phoneRequired);
    }

    @Override
    public void a(a_2 event) {
        boolean hasOption = false;
        for (int i = 0; i < form.optionButtons.length; i++) {
            ar option = form.optionButtons[i];
            if (option.J()) {
                // The loop stops at the first match, so the lowest index wins. If no button
                // matches, a billing code set by an earlier press stays in appointmentData.
                form.appointmentData.setBillingCode(option.bY());
                break;
            }
        }

        // The values are joined before trimOrEmpty, the same way the phone and extension listeners
        // build the stored phone.
        String phoneWithExtn = FormUtils.trimOrEmpty(phoneField.u() + extnField.u());
        String phone = FormUtils.trimOrEmpty(phoneField.u());
        String extn = FormUtils.trimOrEmpty(extnField.u());
        String pin = FormUtils.trimOrEmpty(pinField.u());
        String name = FormUtils.trimOrEmpty(nameField.u());

        // Each required check applies only while appointmentData has no billing code.
        Boolean isSignatureMissing = signatureRequired
                && signatureContainer.m() == null
                && form.appointmentData.getBillingCode() == null;
        Boolean isPinInvalid = showPin && pinRequired
                && "".equals(pin)
                && form.appointmentData.getBillingCode() == null;
        Boolean isNameMissing = nameRequired && form.appointmentData.getBillingCode() == null && name.isEmpty();
        // The joined phone must have 10 to 14 characters. For example, "0123456789"+"12" gives 12
        // and passes, "12345" gives 5 and fails, and an empty value fails.
        Boolean isPhoneInvalid = phoneRequired && form.appointmentData.getBillingCode() == null
                && (phoneWithExtn.isEmpty()
                        || (!phoneWithExtn.isEmpty() && (phoneWithExtn.length() < 10 || phoneWithExtn.length() > 14)));

        // The Boolean operands unbox here. None of them can be null, because each comes from a
        // primitive boolean expression.
        Boolean hasError = isSignatureMissing || isPinInvalid || isNameMissing || isPhoneInvalid;
        
        String message = "";
        // Example: a missing name plus a missing PIN builds "Error: Requires Confirmer's Name ,
        // PIN and this Activity cannot be completed."
        if (hasError.booleanValue()) {
            message = "Error: Requires";
            if (isNameMissing.booleanValue()) {
                message = message + " Confirmer's Name ";
            }
            if (isPhoneInvalid.booleanValue()) {
                if (isNameMissing.booleanValue() && isPhoneInvalid.booleanValue()) {
                    message = message + ",";
                }
                message = message + " Confirmer's Phone";
            }
            if (isSignatureMissing.booleanValue()) {
                if (isNameMissing.booleanValue() || isPhoneInvalid.booleanValue()) {
                    message = message + ",";
                }
                message = message + " Signature";
            }
            if (isPinInvalid.booleanValue()) {
                if (isNameMissing.booleanValue() || isPhoneInvalid.booleanValue() || isSignatureMissing.booleanValue()) {
                    message = message + ",";
                }
                message = message + " PIN";
            }
            message = message + " and this Activity cannot be completed.";
        }

        x font = x.c("native:MainBold", "native:MainBold").a(u.c().a(3, true), 0);
        new com.codename1.s.g.g(16123398, 0, font, (byte) 0);

        phoneWithExtn = FormUtils.trimOrEmpty(phoneField.u() + extnField.u());
        phone = FormUtils.trimOrEmpty(phoneField.u());
        extn = FormUtils.trimOrEmpty(extnField.u());

        // This branch is entered when none of the four flags holds.
        if (!(isSignatureMissing.booleanValue() || isPinInvalid.booleanValue() || isNameMissing.booleanValue()
                || isPhoneInvalid.booleanValue() ? true : hasOption)) {
            // This check is stricter than the required check. A non-empty phone needs exactly 10
            // characters, the extension at most 4, and the joined value only digits, and an
            // extension with no phone also fails. Example: "0123456789" with "12345" fails on the
            // extension, and nothing is stored.
            if (!phone.isEmpty() && (phone.length() < 10 || phone.length() > 10 || extn.length() > 4 || !form.isNumeric(phoneWithExtn))
                    || phone.isEmpty() && !extn.isEmpty()) {
                m.a(" Correct the Confirmer's Phone Number or keep it empty ", 4000);
                return;
            }
            // The name is stored as read, while the phone is stored as the joined trimOrEmpty
            // value. Both overwrite what the field listeners wrote earlier.
            form.appointmentData.setConfirmerName(nameField.u());
            form.appointmentData.setConfirmerPhone(FormUtils.trimOrEmpty(phoneField.u() + extnField.u()));
        } else if (!phone.isEmpty() && (phone.length() < 10 || phone.length() > 10 || extn.length() > 4 || !form.isNumeric(phoneWithExtn))) {
            m.a(" Confirmer's Phone Number is invalid ( 10 - 14 digits allowed )", 4000);
        } else if (phone.isEmpty() && !extn.isEmpty()) {
            m.a(" Correct the Confirmer's Phone number ", 4000);
        } else if (!form.isNumeric(phoneWithExtn)) {
            m.a(" Confirmer's Phone Number is invalid ", 4000);
        } else {
            // Reached only with a flag raised, so message holds the built "Error: Requires" text.
            m.a(message, 4000);
        }
    }
}
