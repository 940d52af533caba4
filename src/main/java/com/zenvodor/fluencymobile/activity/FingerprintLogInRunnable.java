package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;

import java.util.List;

/**
 * Runnable form of the Log On listener: it forwards the same owner, fields and list to
 * LoginForm.fingerprintLogIn, but without an event.
 */
final class FingerprintLogInRunnable implements Runnable {
    private final LoginForm owner;

    private final bb usernameField;

    private final bb passwordField;

    private final List previousApplications;

    private FingerprintLogInRunnable(LoginForm owner, bb usernameField, bb passwordField, List previousApplications) {
        this.owner = owner;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.previousApplications = previousApplications;
    }

    /**
     * Each call builds a new instance, so each task keeps the references it was created with.
     */
    public static Runnable create(LoginForm owner, bb usernameField, bb passwordField, List previousApplications) {
        return new FingerprintLogInRunnable(owner, usernameField, passwordField, previousApplications);
    }

    @Override
    public void run() {
        LoginForm.fingerprintLogIn(owner, usernameField, passwordField, previousApplications);
    }
}
