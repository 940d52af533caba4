/*
 * Handles the Start Activity menu entry by checking the cached activity types first, then the
 * cached billing codes. Only when neither call returns null does it call cn() on a new
 * StartActivityForm built with an empty string. Otherwise it passes the re-login message for
 * whichever list was checked first and found missing to com.codename1.f.m.a, then calls
 * MenuItem.openStartScreen.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.s.u;
import com.zenvodor.fluencymobile.activity.StartActivityForm;

final class StartActivityAction implements com.codename1.s.b.b_2 {
    private static final StartActivityAction INSTANCE = new StartActivityAction();

    private StartActivityAction() {
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        u.c().B();
        if (ScheduleService.DEFAULT.getActivityTypes(true) != null) {
            if (ScheduleService.DEFAULT.getBillingCodes(true) != null) {
                new StartActivityForm("").cn();
            } else {
                com.codename1.f.m.a("Re-Login to load Billing Codes...", '\ue002', 4000);
                MenuItem.openStartScreen();
            }
        } else {
            com.codename1.f.m.a("Re-Login to load Activity Types...", '\ue002', 4000);
            MenuItem.openStartScreen();
        }
    }
}
