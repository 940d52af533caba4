/*
 * Lets the static AppointmentForm.onDeleteAction work on one particular form and activity without
 * instance state. Each listener stays bound to one activity for its whole lifetime.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Carries form, filter and activity, along with the event, to AppointmentForm.onDeleteAction.
 */
final class DeleteListener implements b_2 {
    private final AppointmentForm form;
    private final com.codename1.f.g filter;
    private final Activity activity;

    private DeleteListener(AppointmentForm form, com.codename1.f.g filter, Activity activity) {
        this.form = form;
        this.filter = filter;
        this.activity = activity;
    }

    public static b_2 create(AppointmentForm form, com.codename1.f.g filter, Activity activity) {
        return new DeleteListener(form, filter, activity);
    }

    @Override
    public void a(a_2 evt) {
        // The arguments go as form, filter and activity, then the a_2 argument, matching the
        // handler's parameter order.
        AppointmentForm.onDeleteAction(form, filter, activity, evt);
    }
}
