/*
 * Sends log-on events to the static LoginForm.logOn with the owner, the username and password
 * fields and the list of previous applications captured at creation. FingerprintLogInRunnable
 * carries the same four values to fingerprintLogIn, but without an event. Only the list reference
 * is stored, so changes made to that list later are seen when the event fires.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;

import java.util.List;

/**
 * Listener that keeps the two fields and the list given at creation and hands them, with each
 * event, to LoginForm.logOn.
 */
final class LogOnListener implements b_2 {
    private final LoginForm owner;

    private final bb usernameField;

    private final bb passwordField;

    private final List previousApplications;

    private LogOnListener(LoginForm owner, bb usernameField, bb passwordField, List previousApplications) {
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.previousApplications = previousApplications;
    }

    public static b_2 create(LoginForm owner, bb usernameField, bb passwordField, List previousApplications) {
        return new LogOnListener(owner, usernameField, passwordField, previousApplications);
    }

    @Override
    public void a(a_2 evt) {
        LoginForm.logOn(owner, usernameField, passwordField, previousApplications, evt);
    }
}
