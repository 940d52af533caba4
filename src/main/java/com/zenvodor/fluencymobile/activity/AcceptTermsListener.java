package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.k_2;

/**
 * Listener that keeps a button and its starting text so LoginForm.acceptTerms can use both when an
 * event arrives.
 */
final class AcceptTermsListener implements b_2 {
    private final LoginForm owner;

    private final k_2 button;

    private final String origText;

    private AcceptTermsListener(LoginForm owner, k_2 button, String origText) {
        this.owner = owner;
        this.button = button;
        this.origText = origText;
    }

    /**
     * origText is kept as passed, so it is the text at creation time, not at event time.
     */
    public static b_2 create(LoginForm owner, k_2 button, String origText) {
        return new AcceptTermsListener(owner, button, origText);
    }

    @Override
    public void a(a_2 evt) {
        LoginForm.acceptTerms(owner, button, origText, evt);
    }

}
