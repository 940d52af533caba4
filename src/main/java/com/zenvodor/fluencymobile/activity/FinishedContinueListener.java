/*
 * Forwards each a_2 argument on its own to the static AppointmentForm.onFinishedContinuePressed,
 * which takes no bound form or appointment.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Stateless, so one shared instance serves every caller.
 */
final class FinishedContinueListener implements b_2 {
    private static final FinishedContinueListener INSTANCE = new FinishedContinueListener();

    private FinishedContinueListener() {
    }

    /**
     * Always returns INSTANCE, which is built once when the class loads.
     */
    public static b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onFinishedContinuePressed(evt);
    }
}
