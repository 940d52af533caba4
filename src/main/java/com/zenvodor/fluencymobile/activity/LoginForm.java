/*
 * Builds the login screen and carries out login. The constructor lays out the logo and the
 * username and password fields. The application-name field is applicationField: a c_2 over the
 * names stored under 'PreviousAppsEnc' with a dropdown component wired to PreviousAppAction when
 * such names exist, and a plain field otherwise. Then come the Log On component and a footer logo,
 * with fields prefilled from stored values. logIn loads the application icon, calls
 * ScheduleService.DEFAULT.login and saves the application name and credentials; it then shows a
 * disclaimer form once per application, or goes straight to the location consent form. The static
 * helpers hold the bodies for the package's action classes.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.c_2;
import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoginForm extends com.codename1.s.z {
    private float iconSize = 5f;
    /**
     * Logo 1 image shown at the top of the screen
     */
    com.codename1.f.i logoLabel;
    /**
     * Either the c_2 or a plain field holding the application name. The action classes in this
     * package read it directly, so it must be set before any of them fire.
     */
    com.codename1.s.bb applicationField;
    f_2 logOnButton;
    private com.codename1.s.bb usernameField;
    private com.codename1.s.bb passwordField;
    private com.codename1.f.i footerLogoLabel;

    /**
     * Maximum length of the text fields authorized.
     */
    private int maxFieldLength = 40;

    /**
     * Everything after the super call sits in one try. An IOException from either logo image
     * therefore skips the rest of the layout and is only logged.
     */
    public LoginForm() {
        super(com.codename1.s.e.b_2.a());

        try {
            if (com.codename1.s.u.c().W()) {
                iconSize = 7.5f;
            }

            final com.codename1.s.w logo1 = com.codename1.s.w.a("/Logo_1.png");
            logoLabel = new com.codename1.f.i(logo1);
            logoLabel.a("CompanyLogoTab");
            logoLabel.a((byte) 34);

            q(logoLabel);

            com.codename1.s.bb username = new com.codename1.s.bb("", "Username", maxFieldLength, 0);
            username.h(524288);

            com.codename1.s.bb password = new com.codename1.s.bb("", "Password", maxFieldLength, 65536);
            usernameField = username;
            passwordField = password;

            q(com.codename1.f.b_2.a(username)).q(com.codename1.f.b_2.a(password));

            // logIn stores these names upper-case. A null or empty result selects the plain-field
            // branch below.
            List<String> previousApplications = (List) com.codename1.j.t.a().g("PreviousAppsEnc");

            final f_2 dropdownButton;
            if (previousApplications != null && previousApplications.size() > 0) {
                c_2 applicationCombo = new c_2(new com.codename1.s.f.b_2(previousApplications));
                applicationCombo.j("Application Name");
                // Preselects the last application used, upper-cased to match the stored list
                // entries.
                applicationCombo.c(com.codename1.j.s.b("lastAppName", "").toUpperCase().trim());

                dropdownButton = new f_2();
                com.codename1.s.y.a(dropdownButton, '\ue5c6');
                q(com.codename1.s.e.a_2.c((com.codename1.s.n) com.codename1.f.b_2.a(applicationCombo)).b("East", dropdownButton));
                dropdownButton.g(PreviousAppAction.create(LoginForm.this, previousApplications, applicationCombo, username, dropdownButton));
                applicationField = applicationCombo;

                c(username, password, applicationCombo, applicationField, dropdownButton);
            } else {
                applicationField = new com.codename1.s.bb(com.codename1.j.s.b("lastAppName", ""), "Application Name", 50, 0);
                q(com.codename1.f.b_2.a(applicationField));
            }
            // Attached in both branches. With the plain field previousApplications may be null,
            // which ApplicationLookupAction checks before using it.
            applicationField.g(ApplicationLookupAction.create(LoginForm.this, previousApplications));
            try {

                // With remembered credentials, all three fields are filled from storage and the
                // icon for the stored application is loaded. Otherwise the fields start empty and
                // only the 'lastAppName' prefill, written by logIn, decides the icon.
                if (com.codename1.j.s.b("RememberCredentials", false)) {

                    username.c(com.codename1.j.s.b("username", "").trim());
                    password.c(com.codename1.j.s.b("password", "").trim());
                    applicationField.c(com.codename1.j.s.b("applicationName", "").toUpperCase().trim());
                    String appName = applicationField.u().toLowerCase().trim();
                    com.codename1.s.ac image = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.loadIcon(appName);
                    if (image != null) {
                        logoLabel.a(image);
                        logoLabel.aT();
                    }
                } else {
                    username.c("");
                    password.c("");
                    String appName = applicationField.u().toLowerCase().trim();
                    if (appName != null && appName.length() > 0) {
                        com.codename1.s.ac image = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.loadIcon(appName);
                        if (image != null) {
                            logoLabel.a(image);
                            logoLabel.aT();
                        }

                    }
                }
            } catch (ScheduleService.ServiceException e) {
                com.codename1.j.n.a("Excepton thrown in Login Form");
            }
            logOnButton = new f_2("Log On");
            FormUtils.styleComponents(logOnButton);
            logOnButton.u(1);

            com.codename1.s.ai separator1 = new com.codename1.s.ai(" ");
            separator1.a("Seperator");
            separator1.l(com.codename1.s.u.c().a(0.25f));
            com.codename1.s.ai separator2 = new com.codename1.s.ai(" ");
            separator2.a("Seperator");
            separator2.l(com.codename1.s.u.c().a(0.25f));
            q(separator1);
            q(logOnButton);
            q(separator2);

            logOnButton.g(LogOnListener.create(LoginForm.this, username, password, previousApplications));

            final com.codename1.s.w logo2 = com.codename1.s.w.a("/Logo_2.png");
            footerLogoLabel = new com.codename1.f.i(logo2);
            footerLogoLabel.a("CompanyLogo");
            footerLogoLabel.a((byte) 34);
            q(footerLogoLabel);

            com.codename1.s.ai signature = new com.codename1.s.ai("Version : 1.8");
            signature.h(4);
            q(signature);
            com.codename1.s.x versionFont = com.codename1.s.x.c("native:MainBold", "native:MainBold")
                    .a(com.codename1.s.u.c().a(3, true), 0);
            new com.codename1.s.g.g(0xf60606, 0, versionFont, (byte) 0);

            // The fingerprint attempt is built last, after every field it fills exists.
            Runnable onShow = FingerprintLogInRunnable.create(LoginForm.this, username, password, previousApplications);
            com.codename1.s.k.e.a(100, false, this, onShow);
        } catch (IOException e) {
            com.codename1.j.n.a("Excepton thrown in Login Form");
        }
    }

    /**
     * Logs in using the form's current application field, then calls N() on the form.
     */
    static void logOn(LoginForm form, com.codename1.s.bb username, com.codename1.s.bb password,
            List previousApplications, com.codename1.s.b.a_2 evt) {
        form.logIn(username, password, form.applicationField, previousApplications);
        form.N();
    }

    static void fingerprintLogIn(LoginForm form, com.codename1.s.bb username, com.codename1.s.bb password,
            List previousApplications) {
        // Fingerprint login is only offered when credentials were stored before
        if (com.codename1.i.a_2.a() && com.codename1.j.s.b("touchID", false)
                && !com.codename1.j.s.b("username", "").isEmpty() && !com.codename1.j.s.b("password", "").isEmpty()
                && !com.codename1.j.s.b("applicationName", "").isEmpty()) {
            // On success TouchIdSuccessCallback fills the fields from storage and logs in; on
            // error the shared TouchIdErrorCallback only shows a message.
            com.codename1.i.a_2.a(TouchIdSuccessCallback.create(form, username, password, previousApplications),
                    TouchIdErrorCallback.getInstance());
        }
    }

    /**
     * Shows this form with its fields emptied, e.g. after a failed re-login.
     */
    public void clearForm() {
        usernameField.c("");
        passwordField.c("");
        applicationField.c("");
        cn();
    }

    /**
     * Every successful login path ends here, opening the 'Track Locations' consent form.
     */
    void openTrackLocation() {
        LocationConsentForm consentForm = new LocationConsentForm("Track Locations");
        consentForm.cn();
        com.codename1.j.n.a("Track Location");
    }

    /**
     * The fields passed in must hold non-null text. Each handled exit calls cp on the progress
     * dialog, whether it ends at the disclaimer, the consent form or a ServiceException, so any
     * new branch must do the same.
     */
    final void logIn(com.codename1.s.bb username,
            com.codename1.s.bb password, com.codename1.s.bb application, List<String> previousApplications) {
        application.cj();
        final com.codename1.s.t progressDialog = new com.codename1.f.d().c();
        try {

            // The upper-case form is the one stored and compared; the lower-case form is what
            // ScheduleService receives. For example ' Acme' becomes 'ACME' and 'acme'.
            String applicationValue = application.u().toUpperCase().trim();
            String applicationName = applicationValue.toLowerCase();
            // An empty name skips the icon, but login is still attempted with ''.
            if (!applicationName.isEmpty()) {
                com.codename1.s.ac image = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.loadIcon(applicationName);
                if (image != null) {
                    com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.setIcon(image);
                }
            }

            // A ServiceException here jumps to the catch, so nothing below is saved after a failed
            // login.
            com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.login(username.u().trim(), password.u().trim(), applicationValue.toLowerCase());
            com.codename1.j.s.a("lastAppName", applicationValue);
            // A null list is replaced by a new one holding just this name. An existing list is
            // changed in place and gets the name only if it is absent, so duplicates never build
            // up. The list is written back under 'PreviousAppsEnc' only when it changed.
            if (previousApplications == null) {
                previousApplications = new ArrayList<String>();
                previousApplications.add(applicationValue.toUpperCase().trim());
                com.codename1.j.t.a().a("PreviousAppsEnc", previousApplications);
            } else if (!previousApplications.contains(applicationValue.toUpperCase().trim())) {
                previousApplications.add(applicationValue.toUpperCase().trim());
                com.codename1.j.t.a().a("PreviousAppsEnc", previousApplications);
            }
            com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.onSelectionChanged(applicationValue);
            com.codename1.j.s.a("rememberMeSelected", true);
            // The raw field text is saved here, while the login call used trimmed text; the
            // remembered-credential paths trim again when reading it back.
            com.codename1.j.s.a("username", username.u());
            com.codename1.j.s.a("password", password.u());
            com.codename1.j.s.a("applicationName", application.u());
            com.codename1.j.s.a("usernameSaved", username.u());
            // The disclaimer flag is kept per application, so each new application name shows the
            // disclaimer once. The key ends in the lower-case name.
            boolean accepted = com.codename1.j.s.b("acceptedDisplaimer" + applicationValue.toLowerCase(), false);
            if (accepted != true) {

                // If reading the disclaimer text throws an IOException, login goes straight on to
                // the consent form.
                InputStream stream = com.codename1.s.u.c().a(getClass(), "/disclaimer.txt");
                try {
                    final com.codename1.s.z termsForm = new com.codename1.s.z("Disclaimer", new com.codename1.s.e.a_2());
                    final com.codename1.s.r disclaimer = new com.codename1.s.r(com.codename1.s.e.b_2.a());
                    disclaimer.G(true);
                    com.codename1.s.ba disclaimerText = new com.codename1.s.ba(com.codename1.j.u.a(stream));
                    disclaimerText.f(false);
                    disclaimerText.a("Label");

                    f_2 termsOfService = new f_2("Terms of Service");
                    termsOfService.a("Label");
                    termsOfService.V().a(com.codename1.s.g.a_2.g());
                    termsOfService.V().f(1);
                    termsOfService.V().e(255);
                    disclaimer.q(disclaimerText);
                    termsOfService.g(TermsOfServiceListener.create(LoginForm.this));

                    k_2 agreeCheckBox = new k_2();
                    agreeCheckBox.j(false);
                    agreeCheckBox.l(com.codename1.s.u.c().a(10f));

                    com.codename1.s.ai agreeLabel = new com.codename1.s.ai("I agree ");
                    f_2 acceptButton = new f_2("Accept");
                    agreeCheckBox.L(true);
                    agreeLabel.L(true);
                    termsOfService.L(true);
                    c(new com.codename1.s.n[]{agreeCheckBox, agreeLabel, termsOfService});
                    final com.codename1.s.r agreementComponent = com.codename1.s.e.c.a(agreeCheckBox, agreeLabel, termsOfService);

                    FormUtils.styleComponents(acceptButton);
                    f_2 rejectButton = new f_2("Reject");
                    FormUtils.styleComponents(rejectButton);
                    c(new com.codename1.s.n[]{acceptButton, rejectButton});

                    final com.codename1.s.r buttons = com.codename1.s.e.d.a(2, rejectButton, acceptButton);
                    disclaimer.q(agreementComponent);

                    termsForm.b("Center", disclaimer);
                    termsForm.b("South", buttons);
                    com.codename1.s.x versionFont = com.codename1.s.x.c("native:MainBold", "native:MainBold")
                            .a(com.codename1.s.u.c().a(3, true), 0);
                    new com.codename1.s.g.g(0xf60606, 0, versionFont, (byte) 0);
                    acceptButton.g(AcceptTermsListener.create(LoginForm.this, agreeCheckBox, applicationValue));
                    rejectButton.g(RejectTermsListener.getInstance());

                    // cp is called on the progress dialog before the terms form is shown.
                    progressDialog.cp();
                    termsForm.cn();
                } catch (IOException ex) {
                    progressDialog.cp();
                    openTrackLocation();
                }

            } else {
                progressDialog.cp();
                openTrackLocation();
            }
        } catch (ScheduleService.ServiceException ex) {

            progressDialog.cp();
            // The service's exception message is shown as it is.
            com.codename1.f.m.a(ex.getMessage(), '\ue002', 4000);
        }
    }

    /**
     * Copies the bundled '/Terms of Service.pdf' to a path under fileSystem.b(). Only when
     * fileSystem.c reports nothing at that path does it call com.codename1.j.u.b with a remote
     * address for the same path. The path then goes to com.codename1.s.u.c().c; an IOException at
     * any step is only logged.
     */
    static void openTermsOfService(LoginForm form, com.codename1.s.b.a_2 evt) {
        try {
            com.codename1.j.i fileSystem = com.codename1.j.i.a();
            String filePath = fileSystem.b() + "Terms of Service.pdf";
            com.codename1.j.u.a(com.codename1.s.u.c().a(form.getClass(), "/Terms of Service.pdf"), fileSystem.e(filePath));
            if (!fileSystem.c(filePath)) {
                com.codename1.j.u.b("https://www.polyu.edu.hk/iaee/files/pdf-sample.pdf", filePath, true);
            }
            com.codename1.s.u.c().c(filePath);
        } catch (IOException e) {
            com.codename1.j.n.a("Excepton thrown in Login Form");
        }
    }

    /**
     * When agreeCheckBox.J() is false, nothing is stored and a reminder is shown. Otherwise the
     * flag key uses the lower-cased name, the same key logIn reads: for example 'ACME' sets
     * 'acceptedDisplaimeracme'. The PDF is copied only if it is absent, and a failed copy still
     * lets the user continue to the consent form.
     */
    static void acceptTerms(LoginForm form, k_2 agreeCheckBox, String applicationValue, com.codename1.s.b.a_2 evt) {
        if (agreeCheckBox.J()) {
            com.codename1.j.s.a("acceptedDisplaimer" + applicationValue.toLowerCase(), true);
            com.codename1.j.i fileSystem = com.codename1.j.i.a();
            String filePath = fileSystem.b() + "Terms of Service.pdf";
            if (!fileSystem.c(filePath)) {
                try {
                    com.codename1.j.u.a(com.codename1.s.u.c().a(form.getClass(), "/Terms of Service.pdf"), fileSystem.e(filePath));
                } catch (IOException e) {
                    com.codename1.j.n.a("Excepton thrown in Login Form");
                }
            }
            form.openTrackLocation();
        } else {
            com.codename1.f.m.a("Agree terms of service", 4000);
        }
    }

    static void rejectTerms(com.codename1.s.b.a_2 evt) {
        com.codename1.s.u.c().O();
    }

}
