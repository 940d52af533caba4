package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Captures a BillingCodeForm, three Activity values and two flags, and forwards them with each
 * event to BillingCodeForm.onCompletedPressed. The three Activity arguments share a type, so their
 * order matters.
 */
final class BillingCompletedListener implements com.codename1.s.b.b_2 {
    private final BillingCodeForm form;
    private final boolean holdEdits;
    private final Activity editedActivity;
    private final Activity activity;
    private final Activity originalStart;
    private final boolean startEdited;

    private BillingCompletedListener(BillingCodeForm form, boolean holdEdits, Activity editedActivity, Activity activity, Activity originalStart, boolean startEdited) {
        this.form = form;
        this.holdEdits = holdEdits;
        this.editedActivity = editedActivity;
        this.activity = activity;
        this.originalStart = originalStart;
        this.startEdited = startEdited;
    }

    public static com.codename1.s.b.b_2 create(BillingCodeForm form, boolean holdEdits, Activity editedActivity, Activity activity, Activity originalStart, boolean startEdited) {
        return new BillingCompletedListener(form, holdEdits, editedActivity, activity, originalStart, startEdited);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        BillingCodeForm.onCompletedPressed(form, holdEdits, editedActivity, activity, originalStart, startEdited, evt);
    }
}
