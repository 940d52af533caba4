/*
 * Calls refreshForm() on the AppointmentForm given to create() each time it is run; that form is
 * fixed at creation.
 */
package com.zenvodor.fluencymobile.activity;

final class RefreshRunnable implements java.lang.Runnable {
    private final AppointmentForm form;

    @Override
    public void run() {

        form.refreshForm();
    }

    private RefreshRunnable(AppointmentForm form) {
        this.form = form;
    }

    public static java.lang.Runnable create(AppointmentForm form) {
        return new RefreshRunnable(form);
    }
}
