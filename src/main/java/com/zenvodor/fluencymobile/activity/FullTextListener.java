package com.zenvodor.fluencymobile.activity;

/**
 * Carries one fixed string to AppointmentForm.showFullText on every event it receives.
 */
final class FullTextListener implements com.codename1.s.b.b_2 {
    private final String value;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.showFullText(value, event);
    }

    private FullTextListener(String value) {
        this.value = value;
    }

    public static com.codename1.s.b.b_2 create(String value) {
        return new FullTextListener(value);
    }
}
