/*
 * Forwards field events into an Activity: create pairs the two, and each event handled rewrites
 * the confirmer PIN from the field.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Copies the field's untrimmed text into the activity's confirmer PIN on every event.
 */
final class PinFieldCallback implements b_2 {
    private final Activity activity;

    private final bb field;

    private PinFieldCallback(Activity activity, bb field) {
        this.activity = activity;
        this.field = field;
    }

    public static b_2 create(Activity activity, bb field) {
        return new PinFieldCallback(activity, field);
    }

    @Override
    public void a(a_2 evt) {
        // Each event overwrites the PIN, so only the value read at the latest event remains.
        activity.setConfirmerPin(field.u());
    }
}
