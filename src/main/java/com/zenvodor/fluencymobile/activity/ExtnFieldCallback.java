package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Same update as PhoneFieldCallback, attached to the extension field so that edits to either field
 * refresh the confirmer's phone.
 */
final class ExtnFieldCallback implements b_2 {
    private final Activity activity;

    private final bb phoneField;

    private final bb extnField;

    private ExtnFieldCallback(Activity activity, bb phoneField, bb extnField) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.extnField = extnField;
    }

    public static b_2 create(Activity activity, bb phoneField, bb extnField) {
        return new ExtnFieldCallback(activity, phoneField, extnField);
    }

    @Override
    public void a(a_2 evt) {
        activity.setConfirmerPhone(FormUtils.trimOrEmpty(phoneField.u() + extnField.u()));
    }
}
