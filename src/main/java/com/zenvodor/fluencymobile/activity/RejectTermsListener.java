package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * This class holds no state, so a single shared instance serves every registration.
 */
final class RejectTermsListener implements b_2 {
    private final static RejectTermsListener instance = new RejectTermsListener();

    private RejectTermsListener() {
    }

    public static b_2 getInstance() {
        return instance;
    }

    @Override
    public void a(a_2 evt) {
        // No form is captured, so LoginForm.rejectTerms gets only the event.
        LoginForm.rejectTerms(evt);
    }
}
