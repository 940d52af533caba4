/*
 * Keeps one AppointmentForm and passes it with each a_2 argument to the static
 * AppointmentForm.onOrientationChanged, so that handler knows which form the call concerns.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Passes its form and the event to AppointmentForm.onOrientationChanged.
 */
final class AppointmentOrientationListener implements b_2 {
    private final AppointmentForm form;

    private AppointmentOrientationListener(AppointmentForm form) {
        this.form = form;
    }

    public static b_2 create(AppointmentForm form) {
        return new AppointmentOrientationListener(form);
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onOrientationChanged(form, evt);
    }
}
