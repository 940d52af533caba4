package com.zenvodor.fluencymobile.model;

import com.codename1.s.t;
import com.codename1.s.u;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

final class FinishActivityAction implements com.codename1.s.b.b_2 {
    private static final FinishActivityAction INSTANCE = new FinishActivityAction();

    private FinishActivityAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        // A running activity opens its edit form. Without one, the message is shown and navigation
        // falls back to openStartScreen, and that path never calls applyDisabledState.
        final Activity a = ScheduleService.DEFAULT.getRunningActivity(true);
        if (a != null) {
            final com.codename1.f.d dd = new com.codename1.f.d();
            final t d = dd.c();
            MenuItem.applyDisabledState(u.c().B());
            d.cp();
            new EditActivityForm(a).cn();
        } else {
            com.codename1.f.m.a("No currently running activity", 4000);
            final t d = new t();
            d.a(300L);
            d.cp();
            MenuItem.openStartScreen();
        }
    }
}
