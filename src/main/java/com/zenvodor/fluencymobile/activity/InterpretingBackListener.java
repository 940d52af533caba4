package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Casts the stored z to BillingCodeForm when fired. A session of any other type throws
 * ClassCastException.
 */
final class InterpretingBackListener implements b_2 {
    private final z session;

    private final Activity activity;

    private InterpretingBackListener(z session, Activity activity) {
        this.session = session;
        this.activity = activity;
    }

    public static b_2 create(z session, Activity activity) {
        return new InterpretingBackListener(session, activity);
    }

    @Override
    public void a(a_2 evt) {
        ((BillingCodeForm) session).markSelected(activity, session);
    }
}
