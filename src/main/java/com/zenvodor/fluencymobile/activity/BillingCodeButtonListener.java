package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds the billing code arguments fixed at creation; reassigning the caller's variables later has
 * no effect here, though changes inside the referenced objects do.
 */
final class BillingCodeButtonListener implements b_2 {
    private final BillingCodeForm form;
    private final boolean holdEdits;
    private final Activity editedActivity;
    private final com.codename1.f.k button;
    private final Activity activity;
    private final Activity originalStart;
    private final boolean startEdited;

    private BillingCodeButtonListener(BillingCodeForm form, boolean holdEdits, Activity editedActivity, com.codename1.f.k button,
            Activity activity, Activity originalStart, boolean startEdited) {
        this.form = form;
        this.holdEdits = holdEdits;
        this.editedActivity = editedActivity;
        this.button = button;
        this.activity = activity;
        this.originalStart = originalStart;
        this.startEdited = startEdited;
    }

    public static b_2 create(BillingCodeForm form, boolean holdEdits, Activity editedActivity, com.codename1.f.k button,
            Activity activity, Activity originalStart, boolean startEdited) {
        return new BillingCodeButtonListener(form, holdEdits, editedActivity, button, activity, originalStart, startEdited);
    }

    @Override
    public void a(a_2 evt) {
        // Arguments are passed in onBillingCodePressed's parameter order, with button between
        // editedActivity and activity and the click event last.
        BillingCodeForm.onBillingCodePressed(form, holdEdits, editedActivity, button, activity, originalStart, startEdited, evt);
    }
}
