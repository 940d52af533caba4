/*
 * Ties one Activity and one aw rating control to a b_2, so the static
 * InterpretingScreen.onRatingChanged learns which pair each call concerns. Both fields are final,
 * so one listener always reports for the same activity.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds an Activity and a rating, and forwards both with each event to
 * InterpretingScreen.onRatingChanged.
 */
final class ActivityRatingListener implements com.codename1.s.b.b_2 {
    private final Activity activity;
    private final com.codename1.s.aw rating;

    private ActivityRatingListener(Activity activity, com.codename1.s.aw rating) {
        this.activity = activity;
        this.rating = rating;
    }

    /**
     * Returns a new instance per call, so binding another activity needs another create call.
     */
    public static com.codename1.s.b.b_2 create(Activity activity, com.codename1.s.aw rating) {
        return new ActivityRatingListener(activity, rating);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        InterpretingScreen.onRatingChanged(activity, rating, evt);
    }
}
