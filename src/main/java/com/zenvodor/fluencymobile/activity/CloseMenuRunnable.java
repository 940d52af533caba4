/*
 * When run, clears the flag that buildBottomMenu set on the form's bottomMenu and calls
 * t().w(200); it expects that bar to exist.
 */
package com.zenvodor.fluencymobile.activity;

final class CloseMenuRunnable implements java.lang.Runnable {
    private final BaseForm form ;

    @Override
    public void run() {

        form.bottomMenu.E(false);
        form.t().w(200);
    }

    public static java.lang.Runnable create(final BaseForm form) {
        return new CloseMenuRunnable(form);
    }

    private CloseMenuRunnable(BaseForm form) {
        this.form = form;
    }
}
