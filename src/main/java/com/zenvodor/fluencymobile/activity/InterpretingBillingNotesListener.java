/*
 * Binds one Activity to one billing notes bb, so the static
 * InterpretingScreen.onBillingNotesChanged can tell which activity the field belongs to.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds an Activity and the billing notes field, and forwards both with each event to
 * InterpretingScreen.onBillingNotesChanged.
 */
final class InterpretingBillingNotesListener implements com.codename1.s.b.b_2 {
    private final Activity activity;
    private final com.codename1.s.bb billingNotes;

    private InterpretingBillingNotesListener(Activity activity, com.codename1.s.bb billingNotes) {
        this.activity = activity;
        this.billingNotes = billingNotes;
    }

    public static com.codename1.s.b.b_2 create(Activity activity, com.codename1.s.bb billingNotes) {
        return new InterpretingBillingNotesListener(activity, billingNotes);
    }

    /**
     * Only references are stored, so the handler sees the field as it is when a runs, not as it
     * was at creation.
     */
    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        InterpretingScreen.onBillingNotesChanged(activity, billingNotes, evt);
    }
}
