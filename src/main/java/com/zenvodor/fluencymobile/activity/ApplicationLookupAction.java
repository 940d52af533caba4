/*
 * Reacts to an event on the login form's application field. When the field holds text and the
 * entered name, upper-cased and trimmed, is in the list of previous applications, it loads that
 * application's icon through ScheduleService.DEFAULT.loadIcon using the lower-cased name and puts
 * it on the form's logo label. A ServiceException is only logged.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.List;

final class ApplicationLookupAction implements com.codename1.s.b.b_2 {

    private final LoginForm loginForm;
    private final List previousApplications;

    private ApplicationLookupAction(LoginForm loginForm, List previousApplications) {
        this.loginForm = loginForm;
        this.previousApplications = previousApplications;
    }

    public static com.codename1.s.b.b_2 create(LoginForm loginForm, List previousApplications) {
        return new ApplicationLookupAction(loginForm, previousApplications);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // Does nothing when the field is empty or when no previous applications are stored, so the
        // lookup only applies once a name has been saved.
        if (loginForm.applicationField.u() != null && loginForm.applicationField.u().length() > 0 &&
                previousApplications != null && previousApplications.size()>0) {
            try {
                 String appName = loginForm.applicationField.u().toLowerCase().trim();
                 // The list holds upper-case names, as LoginForm.logIn adds them, hence the case
                 // change. For example ' acme ' is checked as 'ACME' and loaded as 'acme'.
                 boolean usernameFound = previousApplications.contains(loginForm.applicationField.u().toUpperCase().trim());
                 if(usernameFound){
                    com.codename1.s.ac image = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.loadIcon(appName);
                    // A null image leaves the current logo in place.
                    if(image != null){
                        loginForm.logoLabel.a(image);
                        loginForm.logoLabel.aT();
                    }
                }
            } catch (ScheduleService.ServiceException e) {
                com.codename1.j.n.a("Excepton thrown in Login Form");
            }
        }

    }
}
