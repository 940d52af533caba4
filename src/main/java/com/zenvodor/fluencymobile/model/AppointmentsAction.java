/*
 * Handles the My Schedule menu entry through one shared instance. It passes the result of
 * u.c().B() to MenuItem.applyDisabledState, creates a t, calls a(300L) and cp() on it, then calls
 * cn() on a new AppointmentsForm in APPOINTMENTS scope with flags false, true, true.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.s.t;
import com.codename1.s.u;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;

final class AppointmentsAction implements com.codename1.s.b.b_2 {
    private static final AppointmentsAction INSTANCE = new AppointmentsAction();

    private AppointmentsAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        MenuItem.applyDisabledState(u.c().B());
        final t d = new t();
        d.a(300L);

        d.cp();
        new AppointmentsForm(false, true, true, ScheduleService.Scope.APPOINTMENTS).cn();
    }
}
