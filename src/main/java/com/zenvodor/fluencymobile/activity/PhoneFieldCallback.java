package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Stores the trimmed number and extension joined with no separator as the confirmer's phone. For example,
 * "0123456789" and "12" become "012345678912".
 */
final class PhoneFieldCallback implements b_2 {
    private final Activity activity;

    private final bb field;

    private final bb ubField;

    private PhoneFieldCallback(Activity activity, bb field, bb ubField) {
        this.activity = activity;
        this.field = field;
        this.ubField = ubField;
    }

    public static b_2 create(Activity activity, bb field, bb ubField) {
        return new PhoneFieldCallback(activity, field, ubField);
    }

    @Override
    public void a(a_2 evt) {
        activity.setConfirmerPhone(FormUtils.trimOrEmpty(field.u() + ubField.u()));
    }
}
