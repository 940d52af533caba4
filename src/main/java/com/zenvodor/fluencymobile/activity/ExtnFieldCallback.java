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

    private final bb field;

    private final bb ubField;

    private ExtnFieldCallback(Activity activity, bb field, bb ubField) {
        this.activity = activity;
        this.field = field;
        this.ubField = ubField;
    }

    public static b_2 create(Activity activity, bb field, bb ubField) {
        return new ExtnFieldCallback(activity, field, ubField);
    }

    @Override
    public void a(a_2 evt) {
        activity.setConfirmerPhone(FormUtils.trimOrEmpty(field.u() + ubField.u()));
    }
}
