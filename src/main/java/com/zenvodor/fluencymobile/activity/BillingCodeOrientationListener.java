/*
 * Keeps one BillingCodeForm and passes it with each a_2 argument to the static
 * BillingCodeForm.onOrientationChanged.
 */
package com.zenvodor.fluencymobile.activity;

final class BillingCodeOrientationListener implements com.codename1.s.b.b_2 {

    private final BillingCodeForm form;

    private BillingCodeOrientationListener(BillingCodeForm form) {
        this.form = form;
    }

    /**
     * Returns a new instance per call.
     */
    public static com.codename1.s.b.b_2 create(BillingCodeForm form) {
        return new BillingCodeOrientationListener(form);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        BillingCodeForm.onOrientationChanged(form, evt);
    }
}
