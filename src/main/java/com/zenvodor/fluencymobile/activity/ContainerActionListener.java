package com.zenvodor.fluencymobile.activity;

/**
 * Holds the form so the static AppointmentForm.activateContainer gets it alongside each event.
 */
final class ContainerActionListener implements com.codename1.s.b.b_2 {
    private final com.codename1.s.z form;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        AppointmentForm.activateContainer(form, event);
    }

    private ContainerActionListener(com.codename1.s.z form) {
        this.form = form;
    }

    public static com.codename1.s.b.b_2 create(com.codename1.s.z form) {
        return new ContainerActionListener(form);
    }
}
