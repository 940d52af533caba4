package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Captures a BillingCodeForm, three Activity values and two flags, and forwards them with each
 * event to BillingCodeForm.onCompletedPressed. The three Activity arguments share a type, so their
 * order matters.
 */
final class BillingCompletedListener implements com.codename1.s.b.b_2 {
    private final BillingCodeForm model;
    private final boolean flag;
    private final Activity first;
    private final Activity second;
    private final Activity third;
    private final boolean secondFlag;

    private BillingCompletedListener(BillingCodeForm model, boolean flag, Activity first, Activity second, Activity third, boolean secondFlag) {
        this.model = model;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.secondFlag = secondFlag;
    }

    public static com.codename1.s.b.b_2 create(BillingCodeForm model, boolean flag, Activity first, Activity second, Activity third, boolean secondFlag) {
        return new BillingCompletedListener(model, flag, first, second, third, secondFlag);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        BillingCodeForm.onCompletedPressed(model, flag, first, second, third, secondFlag, evt);
    }
}
