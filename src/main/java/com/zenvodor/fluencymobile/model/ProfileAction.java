package com.zenvodor.fluencymobile.model;

import com.codename1.s.t;
import com.codename1.s.u;

final class ProfileAction implements com.codename1.s.b.b_2 {
    private static final ProfileAction INSTANCE = new ProfileAction();

    private ProfileAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        MenuItem.applyDisabledState(u.c().B());
        // Both branches call openStartScreen. Being offline only adds the 300L step on t before
        // it.
        if (ScheduleService.DEFAULT.isOffline()) {
            final t d = new t();
            d.a(300L);
            d.cp();
            MenuItem.openStartScreen();
        } else {
            MenuItem.openStartScreen();
        }
    }
}
