package com.zenvodor.fluencymobile.activity;

import com.codename1.s.bb;

import java.util.List;

/**
 * Runnable form of the phone update: it forwards the same owner, fields and list to
 * LoginForm.fingerprintLogIn, but without an event.
 */
final class FingerprintLogInRunnable implements Runnable {
    private final LoginForm owner;

    private final bb field;

    private final bb ubField;

    private final List newEl;

    private FingerprintLogInRunnable(LoginForm owner, bb field, bb ubField, List newEl) {
        this.owner = owner;
        this.field = field;
        this.ubField = ubField;
        this.newEl = newEl;
    }

    /**
     * Each call builds a new instance, so each task keeps the references it was created with.
     */
    public static Runnable create(LoginForm owner, bb field, bb ubField, List newEl) {
        return new FingerprintLogInRunnable(owner, field, ubField, newEl);
    }

    @Override
    public void run() {
        LoginForm.fingerprintLogIn(owner, field, ubField, newEl);
    }
}
