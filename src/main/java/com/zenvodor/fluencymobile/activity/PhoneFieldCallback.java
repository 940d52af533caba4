package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Stores the trimmed number and extension joined with no separator as the confirmer's phone. For
 * example, "0123456789" and "12" become "012345678912".
 */
final class PhoneFieldCallback implements b_2 {
    private final Activity activity;

    private final bb phoneField;

    private final bb extnField;

    private PhoneFieldCallback(Activity activity, bb phoneField, bb extnField) {
        this.activity = activity;
        this.phoneField = phoneField;
        this.extnField = extnField;
    }

    public static b_2 create(Activity activity, bb phoneField, bb extnField) {
        return new PhoneFieldCallback(activity, phoneField, extnField);
    }

    @Override
    public void a(a_2 evt) {
        activity.setConfirmerPhone(FormUtils.trimOrEmpty(phoneField.u() + extnField.u()));
    }
}
