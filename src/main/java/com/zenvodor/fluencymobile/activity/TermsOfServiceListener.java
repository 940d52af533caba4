/*
 * Binds a LoginForm to a listener object: create stores the form, and each call of a hands that
 * stored form and the event to LoginForm.openTermsOfService.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

/**
 * Listener that forwards every event to LoginForm.openTermsOfService for its owner.
 */
final class TermsOfServiceListener implements b_2 {
    private final LoginForm owner;

    private TermsOfServiceListener(LoginForm owner) {
        this.owner = owner;
    }

    public static b_2 create(LoginForm owner) {
        return new TermsOfServiceListener(owner);
    }

    @Override
    public void a(a_2 evt) {
        LoginForm.openTermsOfService(owner, evt);
    }
}
