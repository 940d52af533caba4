package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds an Activity and a button target, and forwards both with each event to
 * InterpretingScreen.onBillingNotesChanged.
 */
final class InterpretingBillingNotesListener implements com.codename1.s.b.b_2 {
    private final Activity model;
    private final com.codename1.s.bb target;

    private InterpretingBillingNotesListener(Activity model, com.codename1.s.bb target) {
        this.model = model;
        this.target = target;
    }

    public static com.codename1.s.b.b_2 create(Activity model, com.codename1.s.bb target) {
        return new InterpretingBillingNotesListener(model, target);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        InterpretingScreen.onBillingNotesChanged(model, target, evt);
    }
}
