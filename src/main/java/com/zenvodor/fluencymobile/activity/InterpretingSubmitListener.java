/*
 * Packs the whole state of a submit action into one b_2. That state is the owning screen, five bb
 * fields, a signature, seven flags, a check box, three Activity values, a rating control and the
 * submit button. Because onSubmitPressed is static, every call of a hands all twenty captured
 * values back to it, followed by the a_2 argument. No field can be changed after construction, and
 * create is the only way to build an instance.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Captures every value onSubmitPressed needs, so the handler runs later with the state that
 * existed when the binding was created.
 */
final class InterpretingSubmitListener implements com.codename1.s.b.b_2 {
    private final InterpretingScreen owner;
    /**
     * The object fields hold references only. The handler can see whatever text a bb holds when a
     * runs, not its content at creation.
     */
    private final com.codename1.s.bb phoneField;
    private final com.codename1.s.bb extnField;
    private final com.codename1.s.bb pinField;
    private final com.codename1.s.bb nameField;
    /**
     * The seven booleans here and below are copied at creation, so changing the caller's flags
     * afterwards does not reach the handler.
     */
    private final boolean signatureRequired;
    private final com.codename1.f.j signature;
    private final boolean showPin;
    private final boolean pinRequired;
    private final boolean nameRequired;
    private final boolean phoneRequired;
    private final k_2 noCommentCheckBox;
    private final boolean holdEdits;
    private final Activity activity;
    private final com.codename1.s.bb billingNotesField;
    private final com.codename1.s.aw rating;
    private final boolean startEdited;
    private final f_2 submitButton;
    /**
     * Here originalStart and editedActivity come last, while in BillingCompletedListener
     * editedActivity comes before activity, so the order has to be checked separately for each
     * handler.
     */
    private final Activity originalStart;
    private final Activity editedActivity;

    /**
     * Each parameter is assigned to the field of the same name with no checks, so nulls are stored
     * as given.
     */
    private InterpretingSubmitListener(InterpretingScreen owner, com.codename1.s.bb phoneField, com.codename1.s.bb extnField, com.codename1.s.bb pinField, com.codename1.s.bb nameField, boolean signatureRequired, com.codename1.f.j signature, boolean showPin, boolean pinRequired, boolean nameRequired, boolean phoneRequired, k_2 noCommentCheckBox, boolean holdEdits, Activity activity, com.codename1.s.bb billingNotesField, com.codename1.s.aw rating, boolean startEdited, f_2 submitButton, Activity originalStart, Activity editedActivity) {
        this.owner = owner;
        this.phoneField = phoneField;
        this.extnField = extnField;
        this.pinField = pinField;
        this.nameField = nameField;
        this.signatureRequired = signatureRequired;
        this.signature = signature;
        this.showPin = showPin;
        this.pinRequired = pinRequired;
        this.nameRequired = nameRequired;
        this.phoneRequired = phoneRequired;
        this.noCommentCheckBox = noCommentCheckBox;
        this.holdEdits = holdEdits;
        this.activity = activity;
        this.billingNotesField = billingNotesField;
        this.rating = rating;
        this.startEdited = startEdited;
        this.submitButton = submitButton;
        this.originalStart = originalStart;
        this.editedActivity = editedActivity;
    }

    /**
     * Arguments pass through in this exact order to onSubmitPressed. Five bb, seven boolean
     * and three Activity parameters share types, so a swapped pair still compiles but binds the
     * wrong value.
     */
    public static com.codename1.s.b.b_2 create(InterpretingScreen owner, com.codename1.s.bb phoneField, com.codename1.s.bb extnField, com.codename1.s.bb pinField, com.codename1.s.bb nameField, boolean signatureRequired, com.codename1.f.j signature, boolean showPin, boolean pinRequired, boolean nameRequired, boolean phoneRequired, k_2 noCommentCheckBox, boolean holdEdits, Activity activity, com.codename1.s.bb billingNotesField, com.codename1.s.aw rating, boolean startEdited, f_2 submitButton, Activity originalStart, Activity editedActivity) {
        // Returns a new listener per call; nothing is cached or shared between bindings.
        return new InterpretingSubmitListener(owner, phoneField, extnField, pinField, nameField, signatureRequired, signature, showPin, pinRequired, nameRequired, phoneRequired, noCommentCheckBox, holdEdits, activity, billingNotesField, rating, startEdited, submitButton, originalStart, editedActivity);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // The event goes last. Every other argument is the captured field, in constructor order.
        InterpretingScreen.onSubmitPressed(owner, phoneField, extnField, pinField, nameField, signatureRequired, signature, showPin, pinRequired, nameRequired, phoneRequired, noCommentCheckBox, holdEdits, activity, billingNotesField, rating, startEdited, submitButton, originalStart, editedActivity, evt);
    }
}
