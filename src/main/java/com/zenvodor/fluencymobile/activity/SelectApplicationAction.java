/*
 * Applies a name picked from the previous-applications dialog. It sets the name, upper-cased, on
 * the combo, reads the form's application field back and loads that application's icon. The icon
 * is shown on the logo label and passed to ScheduleService.DEFAULT.setIcon. Afterwards it calls cp
 * on the dialog and m(true) on the username field; on a ServiceException it logs, calls cp and
 * shows the error message.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.c_2;
import com.zenvodor.fluencymobile.model.ScheduleService;

final class SelectApplicationAction implements com.codename1.s.b.b_2 {

    private final LoginForm loginForm;
    private final c_2 applicationCombo;
    private final String applicationName;
    private final com.codename1.s.t dialog;
    private final com.codename1.s.bb usernameField;

    private SelectApplicationAction(LoginForm loginForm, c_2 applicationCombo, String applicationName, com.codename1.s.t dialog, com.codename1.s.bb usernameField) {
        this.loginForm = loginForm;
        this.applicationCombo = applicationCombo;
        this.applicationName = applicationName;
        this.dialog = dialog;
        this.usernameField = usernameField;
    }

    public static com.codename1.s.b.b_2 create(LoginForm loginForm, c_2 applicationCombo, String applicationName, com.codename1.s.t dialog, com.codename1.s.bb usernameField) {
        return new SelectApplicationAction(loginForm, applicationCombo, applicationName, dialog, usernameField);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {

        applicationCombo.c(applicationName.toUpperCase().trim());
        // LoginForm sets applicationField to this same combo in the branch that creates this
        // action, so this reads the name set just above.
        String appName = loginForm.applicationField.u().toLowerCase().trim();
        // With an empty name nothing else happens, and cp is not called on the dialog.
        if (!appName.isEmpty()) {
            try {
                com.codename1.s.ac image = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.loadIcon(appName);
                // A null icon still lets the cp and m(true) calls below run.
                if (image != null) {
                    com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.setIcon(image);
                    loginForm.logoLabel.a(image);
                    loginForm.logoLabel.aT();
                }
                dialog.cp();
                usernameField.m(true);
            } catch (ScheduleService.ServiceException e) {
                com.codename1.j.n.a("Excepton thrown in Login Form");
                dialog.cp();
                com.codename1.f.m.a(e.getMessage(), '\ue002', 4000);
            }
        }
    }
}
