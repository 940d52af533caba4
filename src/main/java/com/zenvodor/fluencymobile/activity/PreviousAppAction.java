/*
 * Fills a dialog built on demand with the previously used application names, one entry per name in
 * list order. Each entry gets a SelectApplicationAction carrying that name, the shared dialog and
 * the username field. The dialog is then passed the dropdown component through w.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.c_2;
import com.codename1.s.f_2;

import java.util.Iterator;
import java.util.List;

final class PreviousAppAction implements com.codename1.s.b.b_2 {

    private final LoginForm loginForm;
    private final List previousApplications;
    private final c_2 applicationCombo;
    private final com.codename1.s.bb usernameField;
    private final f_2 dropdownButton;

    private PreviousAppAction(LoginForm loginForm, List previousApplications, c_2 applicationCombo, com.codename1.s.bb usernameField, f_2 dropdownButton) {
        this.loginForm = loginForm;
        this.previousApplications = previousApplications;
        this.applicationCombo = applicationCombo;
        this.usernameField = usernameField;
        this.dropdownButton = dropdownButton;
    }

    public static com.codename1.s.b.b_2 create(LoginForm loginForm, List previousApplications, c_2 applicationCombo, com.codename1.s.bb usernameField, f_2 dropdownButton) {
        return new PreviousAppAction(loginForm, previousApplications, applicationCombo, usernameField, dropdownButton);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // A new dialog is built on every trigger, so it reflects what the list holds at that
        // moment.
        final com.codename1.s.t dialog = new com.codename1.s.t(com.codename1.s.e.b_2.a());
        dialog.t().G(true);
        dialog.M(true);

        // The list must be non-null here; LoginForm only creates this action when it holds at
        // least one name.
        Iterator<String> iter = previousApplications.iterator();
        while (iter.hasNext()) {
            String appValue = iter.next();

            com.codename1.f.k appButton = new com.codename1.f.k(appValue);
            appButton.a("SpanButton");
            dialog.q(appButton);
            // Each entry has its own SelectApplicationAction, so the name is fixed per entry,
            // while the dialog is shared so the chosen action can call cp on it.
            appButton.a(
                    SelectApplicationAction.create(loginForm, applicationCombo, appValue, dialog, usernameField));

        }
        dialog.w(dropdownButton);

    }
}
