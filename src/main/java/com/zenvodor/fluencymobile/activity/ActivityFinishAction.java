package com.zenvodor.fluencymobile.activity;

final class ActivityFinishAction implements com.codename1.s.b.b_2 {

    private final BillingCodeForm form;

    private ActivityFinishAction(BillingCodeForm form) {
        this.form = form;
    }

    public static com.codename1.s.b.b_2 create(BillingCodeForm form) {
        return new ActivityFinishAction(form);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        BillingCodeForm.handleFinishAction(form, evt);
    }
}
