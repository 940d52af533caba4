package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Casts the stored z to BillingCodeForm when fired. A previous form of any other type throws
 * ClassCastException.
 */
final class InterpretingBackListener implements b_2 {
    private final z previousForm;

    private final Activity activity;

    private InterpretingBackListener(z previousForm, Activity activity) {
        this.previousForm = previousForm;
        this.activity = activity;
    }

    public static b_2 create(z previousForm, Activity activity) {
        return new InterpretingBackListener(previousForm, activity);
    }

    @Override
    public void a(a_2 evt) {
        ((BillingCodeForm) previousForm).markSelected(activity, previousForm);
    }
}
