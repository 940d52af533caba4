/*
 * Lets the static BillingCodeForm.onBackPressed know which form and activity an event belongs to,
 * since a static method has no instance fields to read them from.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

/**
 * Pairs a form with one activity; every event hands both, unchanged, to
 * BillingCodeForm.onBackPressed.
 */
final class BillingCodeBackListener implements com.codename1.s.b.b_2 {
    private final com.codename1.s.z form;

    private final Activity activity;

    @Override
    public void a(com.codename1.s.b.a_2 event) {

        BillingCodeForm.onBackPressed(form, activity, event);
    }

    private BillingCodeBackListener(com.codename1.s.z form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    /**
     * Each call returns a new, independent instance, and nothing is cached.
     */
    public static com.codename1.s.b.b_2 create(com.codename1.s.z form, Activity activity) {
        return new BillingCodeBackListener(form, activity);
    }
}
