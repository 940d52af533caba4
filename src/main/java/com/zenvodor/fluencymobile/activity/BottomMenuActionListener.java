package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * Opens the More dialog: public and private folders only while online, profile always, and Cancel
 * last.
 */
final class BottomMenuActionListener implements com.codename1.s.b.b_2 {
    private final BaseForm form;

    @Override
    public void a(com.codename1.s.b.a_2 event) {


        // An array, because the anonymous override cannot assign a captured local; w sets the flag
        // before calling cp.
        final boolean[] a = new boolean[]{false};
        com.codename1.s.t newdailog = new com.codename1.s.t(new com.codename1.s.e.a_2()) {
            @Override
            protected void w(int x1, int y1) {
                a[0] = true;
                cp();
            }

        };
        newdailog.M(true);
        newdailog.d(new com.codename1.s.m(""));
        com.codename1.s.r cn = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        cn.b_();
        // Entries follow the order of getMenuItems().
        for (MenuItem menuItem : ScheduleService.DEFAULT.getMenuItems()) {
            if (menuItem.equals(MenuItem.PUBLIC_FOLDER)) {
                if(!ScheduleService.DEFAULT.isOffline()){
                    cn.q(MenuItem.PUBLIC_FOLDER.buildTab());
                }

            }
            if (menuItem.equals(MenuItem.PRIVATE_FOLDER)) {
                if(!ScheduleService.DEFAULT.isOffline()){
                    cn.q(MenuItem.PRIVATE_FOLDER.buildTab());
                }

            }
            if (menuItem.equals(MenuItem.PROFILE)) {
                cn.q(MenuItem.PROFILE.buildTab());
            }
        }
        com.codename1.s.m Lable1 = new com.codename1.s.m("Cancel");
        cn.q(new f_2(Lable1));
        newdailog.b(cn);

        newdailog.b("Center", cn);
        // The "Container" UIID is applied only when the "ComponentGroupBool" flag from form.W(),
        // default false, is true.
        if (form.W().a("ComponentGroupBool", false)) {
            newdailog.c("Container");
        }
        newdailog.a(com.codename1.s.a.d.b(1, true, 200));
        newdailog.b(com.codename1.s.a.d.b(1, false, 200));
        newdailog.c("South", false);
    }

    public static com.codename1.s.b.b_2 create(BaseForm form) {
        return new BottomMenuActionListener(form);
    }

    private BottomMenuActionListener(BaseForm form) {
        this.form = form;
    }
}
