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

    private final bb field;

    private final bb ubField;

    private final List newEl;

    private LogOnListener(LoginForm owner, bb field, bb ubField, List newEl) {
        this.owner = owner;
        this.field = field;
        this.ubField = ubField;
        this.newEl = newEl;
    }

    public static b_2 create(LoginForm owner, bb field, bb ubField, List newEl) {
        return new LogOnListener(owner, field, ubField, newEl);
    }

    @Override
    public void a(a_2 evt) {
        // The event is passed through unchanged, so LoginForm sees the source of each change.
        LoginForm.logOn(owner, field, ubField, newEl, evt);
    }
}
