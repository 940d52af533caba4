/*
 * Binds a form and an activity so the static AppointmentForm.onContinuePressed knows which pair
 * each press concerns.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Hands its form, activity and event to AppointmentForm.onContinuePressed, and holds no other
 * state.
 */
final class ContinueListener implements b_2 {
    private final AppointmentForm form;
    private final Activity activity;

    private ContinueListener(AppointmentForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    /**
     * Returns a fresh listener per call. Both fields are final, so the pair never changes once
     * bound.
     */
    public static b_2 create(AppointmentForm form, Activity activity) {
        return new ContinueListener(form, activity);
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onContinuePressed(form, activity, evt);
    }
}
