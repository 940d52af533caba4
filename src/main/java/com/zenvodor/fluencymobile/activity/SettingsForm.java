package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.location.LocationTracker;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

public class SettingsForm extends BaseForm {
    public SettingsForm() {
        super("Settings", com.codename1.s.e.b_2.a());
        // Every MenuItem whose key contains "settings", in any letter case, passes its label to b.
        // Null items and null keys are skipped.
        for (MenuItem items : MenuItem.values()) {
            if (items != null && items.getKey() != null && items.getKey().toLowerCase().indexOf("settings") >= 0) {
                b(items.getLabel());
            }
        }
        centerContainer.G(true);

        FormUtils.buildMenu(this);

        int refreshTime = com.codename1.j.s.b("refreshTime", 0);
        com.codename1.s.i.k alertOption = new com.codename1.s.i.k();
        String[] LoginList = {"Tabbed Menu", " My Schedule "};
        alertOption.a(LoginList);
        alertOption.a("TextField");
        // The saved choice is 1-based: 1 picks "Tabbed Menu" and 2 picks " My Schedule ". Any
        // other value throws ArrayIndexOutOfBoundsException here.
        alertOption.b(LoginList[(com.codename1.j.s.b("LoginOption", 1)) - 1]);
        alertOption.L(true);
        alertOption.g(ae -> {
            // Matching uses exact string equality against the same array, so the padded spaces
            // have to stay identical. An unmatched value saves nothing.
            for (int i = 0; i < LoginList.length; i++) {
                if (LoginList[i].equals(alertOption.cp())) {
                    com.codename1.j.s.a("LoginOption", i + 1);
                    N();
                    return;
                }
            }
        });


        com.codename1.f.h rating = new com.codename1.f.h();
        // Defaults to on. Each toggle saves the new state and starts or stops LocationTracker to
        // match it.
        rating.b(com.codename1.j.s.b("LocationTracking", true));
        rating.a(ae -> {
            com.codename1.j.s.a("LocationTracking", rating.i());
            if (rating.i()) {
                LocationTracker.getInstance().startTracking();
            } else {
                LocationTracker.getInstance().stopTracking();
            }
        });
        com.codename1.f.h rating1 = new com.codename1.f.h();
        rating1.b(com.codename1.j.s.b("RememberCredentials", false));
        rating1.a(ae -> {
            com.codename1.j.s.a("RememberCredentials", rating1.i());
        });

        com.codename1.f.h gpsRating = new com.codename1.f.h();
        gpsRating.b(com.codename1.j.s.b("touchID", false));
        gpsRating.a(ae -> {
            com.codename1.j.s.a("touchID", gpsRating.i());
        });
        com.codename1.f.h rating2 = new com.codename1.f.h();
        rating2.b(ScheduleService.DEFAULT.isOffline());
        // Read-only indicator: any toggle is reverted to the actual offline state
        rating2.a(ae -> {
            rating2.b(ScheduleService.DEFAULT.isOffline());
        });
        com.codename1.f.h bottomMenuRating = new com.codename1.f.h();
        bottomMenuRating.b(com.codename1.j.s.b("BottomMenu", false));
        bottomMenuRating.a((evt) -> {
            com.codename1.j.s.a("BottomMenu", bottomMenuRating.i());
            if (bottomMenuRating.i()) {
                addBottomMenu();
            } else {
                removeBottomMenu();
            }
        });

        com.codename1.s.i.k alertInting = new com.codename1.s.i.k();
        String[] intervalList = {" 1 Hour ", "2 Hours", "4 Hours", "  1 Day  "};
        alertInting.a(intervalList);
        alertInting.a("TextField");
        // Defaults to 1, " 1 Hour ". The non-interpreting list below defaults to 2, "2 Hours".
        alertInting.b(intervalList[(com.codename1.j.s.b("InterpreterActivityAlertOption", 1)) - 1]);
        alertInting.g(ae -> {
            for (int i = 0; i < intervalList.length; i++) {
                if (intervalList[i].equals(alertInting.cp())) {
                    com.codename1.j.s.a("InterpreterActivityAlertOption", i + 1);
                    N();
                    return;
                }
            }
        });

        com.codename1.s.i.k alertNon = new com.codename1.s.i.k();
        String[] intervalList1 = {" 1 Hour ", "2 Hours", "4 Hours", "  1 Day  "};
        alertNon.a(intervalList1);
        alertNon.a("TextField");
        alertNon.b(intervalList1[(com.codename1.j.s.b("ActivityAlertOption", 2)) - 1]);

        com.codename1.s.n.a(new com.codename1.s.n[]{alertInting, alertNon});

        alertNon.g(ae -> {
            for (int i = 0; i < intervalList1.length; i++) {
                if (intervalList1[i].equals(alertNon.cp())) {
                    com.codename1.j.s.a("ActivityAlertOption", i + 1);
                    N();
                    return;
                }
            }
        });





        f_2 viewButton = new f_2("View Terms");
        viewButton.g(ae -> {
            // The file name is appended directly to the base from com.codename1.j.i.a().b(), so
            // any separator must already end that base.
            String url = com.codename1.j.i.a().b() +  "Terms of Service.pdf";
            com.codename1.s.u.c().c(url);
        });
        com.codename1.f.l alertsHeader = new com.codename1.f.l("Activity Alerts", "ActivityAlertHeader");

        centerContainer.q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Terms of Service")).b("East", viewButton))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("My Profile")).b("East", alertOption))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Tracking")).b("East", rating))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Offline Indicator")).b("East", rating2))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Remember Credentials")).b("East", rating1))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Bottom Menu")).b("East", bottomMenuRating));
        // The Touch ID row appears only when com.codename1.i.a_2.a() is true. gpsRating is created
        // and wired either way.
        if (com.codename1.i.a_2.a()) {
            centerContainer.q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Touch ID")).b("East", gpsRating));
        }
        centerContainer
                .q(alertsHeader)
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Interpreting")).b("East", alertInting))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Non-Interpreting")).b("East", alertNon));
        t().x(100);
        centerContainer.N();
    }

}
