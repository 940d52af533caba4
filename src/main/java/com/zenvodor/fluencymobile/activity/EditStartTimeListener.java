/*
 * Binds one EditActivityForm's three start inputs and two Activity objects to the static handler
 * EditActivityForm.onEditStartTimeToggled, so that handler can serve as an event listener. The
 * three inputs share one type, as do the two activities. The order in the constructor, in create
 * and in the forwarding call must therefore match the handler's parameters, or values end up in
 * the wrong slots without any compile error.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds the start inputs and the two activities given at creation and passes them, with each
 * event, to EditActivityForm.onEditStartTimeToggled.
 */
final class EditStartTimeListener implements b_2 {
    private final EditActivityForm form;
    private final com.codename1.s.i.k editStartTimeInput, editStartDateInput;
    private final Activity activity, originalActivity;
    private final com.codename1.s.i.k editStartDateTimeInput;

    /**
     * The date-time input comes third, after the time and date inputs, in both the constructor and
     * create.
     */
    private EditStartTimeListener(EditActivityForm form, com.codename1.s.i.k editStartTimeInput, com.codename1.s.i.k editStartDateInput, com.codename1.s.i.k editStartDateTimeInput, Activity activity, Activity originalActivity) {
        this.form = form;
        this.editStartTimeInput = editStartTimeInput;
        this.editStartDateInput = editStartDateInput;
        this.editStartDateTimeInput = editStartDateTimeInput;
        this.activity = activity;
        this.originalActivity = originalActivity;
    }

    public static b_2 create(EditActivityForm form, com.codename1.s.i.k editStartTimeInput, com.codename1.s.i.k editStartDateInput, com.codename1.s.i.k editStartDateTimeInput, Activity activity, Activity originalActivity) {
        return new EditStartTimeListener(form, editStartTimeInput, editStartDateInput, editStartDateTimeInput, activity, originalActivity);
    }

    @Override
    public void a(a_2 evt) {
        // The event goes last, and this class does nothing else with it.
        EditActivityForm.onEditStartTimeToggled(form, editStartTimeInput, editStartDateInput, editStartDateTimeInput, activity, originalActivity, evt);
    }
}
