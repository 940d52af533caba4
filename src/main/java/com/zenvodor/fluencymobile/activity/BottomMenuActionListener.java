/*
 * Handles the More button by opening a dialog listing menu entries from
 * ScheduleService.DEFAULT.getMenuItems(). The Public and Private folder entries are added only
 * when online, Profile is always added when listed, and a Cancel entry comes last. The dialog
 * opens from the South with 200 ms transitions both ways.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

final class BottomMenuActionListener implements com.codename1.s.b.b_2 {
    private final BaseForm form;

    @Override
    public void a(com.codename1.s.b.a_2 event) {


        // A one-element array, because the anonymous dialog subclass can change only an
        // effectively final variable's contents.
        final boolean[] dismissed = new boolean[]{false};
        com.codename1.s.t dialog = new com.codename1.s.t(new com.codename1.s.e.a_2()) {
            @Override
            protected void w(int x1, int y1) {
                dismissed[0] = true;
                cp();
            }

        };
        dialog.M(true);
        dialog.d(new com.codename1.s.m(""));
        com.codename1.s.r menu = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        menu.b_();
        for (MenuItem menuItem : ScheduleService.DEFAULT.getMenuItems()) {
            if (menuItem.equals(MenuItem.PUBLIC_FOLDER)) {
                if(!ScheduleService.DEFAULT.isOffline()){
                    menu.q(MenuItem.PUBLIC_FOLDER.buildTab());
                }

            }
            if (menuItem.equals(MenuItem.PRIVATE_FOLDER)) {
                if(!ScheduleService.DEFAULT.isOffline()){
                    menu.q(MenuItem.PRIVATE_FOLDER.buildTab());
                }

            }
            if (menuItem.equals(MenuItem.PROFILE)) {
                menu.q(MenuItem.PROFILE.buildTab());
            }
        }
        com.codename1.s.m cancelCommand = new com.codename1.s.m("Cancel");
        menu.q(new f_2(cancelCommand));
        dialog.b(menu);

        dialog.b("Center", menu);
        // The "Container" style is applied only when the form's ComponentGroupBool setting is
        // true; the default is false.
        if (form.W().a("ComponentGroupBool", false)) {
            dialog.c("Container");
        }
        dialog.a(com.codename1.s.a.d.b(1, true, 200));
        dialog.b(com.codename1.s.a.d.b(1, false, 200));
        dialog.c("South", false);
    }

    public static com.codename1.s.b.b_2 create(BaseForm form) {
        return new BottomMenuActionListener(form);
    }

    private BottomMenuActionListener(BaseForm form) {
        this.form = form;
    }
}
