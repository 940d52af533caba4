/*
 * Handles the Settings menu entry. After applyDisabledState runs on u.c().B(), both branches call
 * cn() on a new SettingsForm. When isOffline() is true, a t is first built, given 300L through a,
 * and sent cp().
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.s.t;
import com.codename1.s.u;
import com.zenvodor.fluencymobile.activity.SettingsForm;

final class SettingsAction implements com.codename1.s.b.b_2 {
    private static final SettingsAction INSTANCE = new SettingsAction();

    private SettingsAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        MenuItem.applyDisabledState(u.c().B());
        if (ScheduleService.DEFAULT.isOffline()) {
            final t d = new t();
            d.a(300L);
            d.cp();
            new SettingsForm().cn();
        } else {
            new SettingsForm().cn();
        }
    }
}
