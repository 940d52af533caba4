package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds the buttons and the two activities given at creation and passes them, with each event, to
 * EditActivityForm.onEditStartTimeToggled.
 */
final class EditStartTimeListener implements b_2 {
    private final EditActivityForm form;
    private final com.codename1.s.i.k completedButton, incompleteButton;
    private final Activity firstCode, secondCode;
    private final com.codename1.s.i.k attachButton;

    private EditStartTimeListener(EditActivityForm form, com.codename1.s.i.k completedButton, com.codename1.s.i.k incompleteButton, com.codename1.s.i.k attachButton, Activity firstCode, Activity secondCode) {
        this.form = form;
        this.completedButton = completedButton;
        this.incompleteButton = incompleteButton;
        this.attachButton = attachButton;
        this.firstCode = firstCode;
        this.secondCode = secondCode;
    }

    /**
     * Returns a new listener on each call. The fields are final, so the bound arguments never
     * change after creation.
     */
    public static b_2 create(EditActivityForm form, com.codename1.s.i.k completedButton, com.codename1.s.i.k incompleteButton, com.codename1.s.i.k attachButton, Activity firstCode, Activity secondCode) {
        return new EditStartTimeListener(form, completedButton, incompleteButton, attachButton, firstCode, secondCode);
    }

    @Override
    public void a(a_2 evt) {
        EditActivityForm.onEditStartTimeToggled(form, completedButton, incompleteButton, attachButton, firstCode, secondCode, evt);
    }
}
