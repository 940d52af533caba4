/*
 * Handles the My Folder menu entry when ScheduleService.DEFAULT.isOffline() returns false. In that
 * case it runs applyDisabledState on u.c().B() and calls cn() on a new AppointmentsForm in PRIVATE
 * scope with flags true, true, false. When offline, it only passes an unavailable message and 4000
 * to com.codename1.f.m.a.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.s.u;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;

final class PrivateFolderAction implements com.codename1.s.b.b_2 {
    private static final PrivateFolderAction INSTANCE = new PrivateFolderAction();

    private PrivateFolderAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(final com.codename1.s.b.a_2 event) {
        if (!ScheduleService.DEFAULT.isOffline()) {
            MenuItem.applyDisabledState(u.c().B());
            new AppointmentsForm(true, true, false, ScheduleService.Scope.PRIVATE).cn();
        } else {
            com.codename1.f.m.a("Unavailable without an internet connection", 4000);
        }
    }
}
