package com.zenvodor.fluencymobile.activity;

/**
 * Holds the form so the static AppointmentForm.onBackPressed gets it alongside each event.
 */
final class BackListener implements com.codename1.s.b.b_2 {
    private final com.codename1.s.z form;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.onBackPressed(form, event);
    }

    private BackListener(com.codename1.s.z form) {
        this.form = form;
    }

    public static com.codename1.s.b.b_2 create(com.codename1.s.z form) {
        return new BackListener(form);
    }
}
