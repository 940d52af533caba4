package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Copies the field's raw, untrimmed text into the activity's confirmer name on every event, so the
 * value is current even before submit.
 */
final class NameFieldCallback implements b_2 {
    private final Activity activity;

    private final bb field;

    private NameFieldCallback(Activity activity, bb field) {
        this.activity = activity;
        this.field = field;
    }

    public static b_2 create(Activity activity, bb field) {
        return new NameFieldCallback(activity, field);
    }

    @Override
    public void a(a_2 evt) {
        activity.setConfirmerName(field.u());
    }
}
