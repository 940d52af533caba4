package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Activity;

/**
 * Holds the login arguments fixed at creation; reassigning the caller's variables later has no
 * effect here, though changes inside the referenced objects do.
 */
final class BillingCodeButtonListener implements b_2 {
    private final BillingCodeForm owner;
    private final boolean enabled;
    private final Activity primary;
    private final com.codename1.f.k list;
    private final Activity secondary;
    private final Activity tertiary;
    private final boolean forced;

    private BillingCodeButtonListener(BillingCodeForm owner, boolean enabled, Activity primary, com.codename1.f.k list,
            Activity secondary, Activity tertiary, boolean forced) {
        this.owner = owner;
        this.enabled = enabled;
        this.primary = primary;
        this.list = list;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.forced = forced;
    }

    public static b_2 create(BillingCodeForm owner, boolean enabled, Activity primary, com.codename1.f.k list,
            Activity secondary, Activity tertiary, boolean forced) {
        return new BillingCodeButtonListener(owner, enabled, primary, list, secondary, tertiary, forced);
    }

    @Override
    public void a(a_2 evt) {
        // Arguments are passed in onBillingCodePressed's parameter order, with list between primary and secondary
        // and the click event last.
        BillingCodeForm.onBillingCodePressed(owner, enabled, primary, list, secondary, tertiary, forced, evt);
    }
}
