/*
 * After a successful fingerprint check, fills the login form's fields from the stored username,
 * password and application name. It then logs in through LoginForm.logIn just as a manual log-on
 * would, and calls N() on the form.
 */
package com.zenvodor.fluencymobile.activity;

import java.util.List;

final class TouchIdSuccessCallback implements com.codename1.t.l {

    private final LoginForm loginForm;
    private final com.codename1.s.bb usernameField;
    private final com.codename1.s.bb passwordField;
    private final List previousApplications;

    private TouchIdSuccessCallback(LoginForm loginForm, com.codename1.s.bb usernameField, com.codename1.s.bb passwordField, List previousApplications) {
        this.loginForm = loginForm;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
        this.previousApplications = previousApplications;
    }

    public static com.codename1.t.l create(LoginForm loginForm, com.codename1.s.bb usernameField, com.codename1.s.bb passwordField, List previousApplications) {
        return new TouchIdSuccessCallback(loginForm, usernameField, passwordField, previousApplications);
    }

    @Override
    public void a(Object t) {

        usernameField.c(com.codename1.j.s.b("username", "").trim());
        passwordField.c(com.codename1.j.s.b("password", "").trim());
        // Upper-cased to match the names in the previous-applications list. fingerprintLogIn only
        // starts this path when all three stored values are non-empty.
        loginForm.applicationField.c(com.codename1.j.s.b("applicationName", "").toUpperCase().trim());
        loginForm.logIn(usernameField, passwordField, loginForm.applicationField, previousApplications);
        loginForm.N();
    }

}
