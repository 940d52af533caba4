package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds an Activity and a target, and forwards both with each event to
 * InterpretingScreen.onRatingChanged.
 */
final class ActivityRatingListener implements com.codename1.s.b.b_2 {
    private final Activity model;
    private final com.codename1.s.aw target;

    private ActivityRatingListener(Activity model, com.codename1.s.aw target) {
        this.model = model;
        this.target = target;
    }

    public static com.codename1.s.b.b_2 create(Activity model, com.codename1.s.aw target) {
        return new ActivityRatingListener(model, target);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        InterpretingScreen.onRatingChanged(model, target, evt);
    }
}
