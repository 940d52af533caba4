package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Binds one activity to a listener that passes it and the event to AppointmentForm.onRowSwiped.
 */
final class SwipeDeleteListener implements b_2 {
    private final AppointmentForm form;
    private final Activity activity;

    private SwipeDeleteListener(AppointmentForm form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    public static b_2 create(AppointmentForm form, Activity activity) {
        return new SwipeDeleteListener(form, activity);
    }

    @Override
    public void a(a_2 evt) {
        AppointmentForm.onRowSwiped(form, activity, evt);
    }
}
