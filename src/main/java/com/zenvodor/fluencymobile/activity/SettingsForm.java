/*
 * Settings screen assembled in the constructor. Each control reads its starting state from a
 * stored key with a default, and its listener writes the new state back under the same key.
 * Pickers store the 1-based position of the chosen label rather than the label text. Some
 * listeners also act at once: tracking starts or stops, and the bottom menu is added or removed.
 * All rows are appended to centerContainer in a fixed order once every control is wired.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.location.LocationTracker;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

public class SettingsForm extends BaseForm {
    public SettingsForm() {
        super("Settings", com.codename1.s.e.b_2.a());
        // Every MenuItem whose key contains "settings", ignoring case, has its label passed to
        // b(). Several matches mean several calls, and null items or keys are skipped.
        for (MenuItem item : MenuItem.values()) {
            if (item != null && item.getKey() != null && item.getKey().toLowerCase().indexOf("settings") >= 0) {
                b(item.getLabel());
            }
        }
        centerContainer.G(true);

        FormUtils.buildMenu(this);

        int refreshTime = com.codename1.j.s.b("refreshTime", 0);
        com.codename1.s.i.k startScreenPicker = new com.codename1.s.i.k();
        String[] startScreens = {"Tabbed Menu", " My Schedule "};
        startScreenPicker.a(startScreens);
        startScreenPicker.a("TextField");
        // The stored value is a 1-based position, so it must lie from 1 to 2. For example, the
        // default 1 selects index 0, "Tabbed Menu", and a stored 2 selects " My Schedule ". Any
        // other value indexes outside startScreens.
        startScreenPicker.b(startScreens[(com.codename1.j.s.b("LoginOption", 1)) - 1]);
        startScreenPicker.L(true);
        // Labels are compared exactly, spaces included, and the matching index plus one is stored.
        // Reordering startScreens therefore changes what already stored numbers mean. If nothing
        // matches, nothing is written.
        startScreenPicker.g(ae -> {
            for (int i = 0; i < startScreens.length; i++) {
                if (startScreens[i].equals(startScreenPicker.cp())) {
                    com.codename1.j.s.a("LoginOption", i + 1);
                    N();
                    return;
                }
            }
        });


        com.codename1.f.h trackingSwitch = new com.codename1.f.h();
        trackingSwitch.b(com.codename1.j.s.b("LocationTracking", true));
        trackingSwitch.a(ae -> {
            // The flag is stored before the tracker is started or stopped, so the stored value
            // follows the switch even if the tracker call fails.
            com.codename1.j.s.a("LocationTracking", trackingSwitch.i());
            if (trackingSwitch.i()) {
                LocationTracker.getInstance().startTracking();
            } else {
                LocationTracker.getInstance().stopTracking();
            }
        });
        com.codename1.f.h rememberCredentialsSwitch = new com.codename1.f.h();
        rememberCredentialsSwitch.b(com.codename1.j.s.b("RememberCredentials", false));
        rememberCredentialsSwitch.a(ae -> {
            com.codename1.j.s.a("RememberCredentials", rememberCredentialsSwitch.i());
        });

        com.codename1.f.h touchIdSwitch = new com.codename1.f.h();
        touchIdSwitch.b(com.codename1.j.s.b("touchID", false));
        touchIdSwitch.a(ae -> {
            com.codename1.j.s.a("touchID", touchIdSwitch.i());
        });
        com.codename1.f.h offlineSwitch = new com.codename1.f.h();
        offlineSwitch.b(ScheduleService.DEFAULT.isOffline());
        // Read-only indicator: any toggle is reverted to the actual offline state
        offlineSwitch.a(ae -> {
            offlineSwitch.b(ScheduleService.DEFAULT.isOffline());
        });
        com.codename1.f.h bottomMenuSwitch = new com.codename1.f.h();
        bottomMenuSwitch.b(com.codename1.j.s.b("BottomMenu", false));
        // Each toggle stores the new state under "BottomMenu" and then adds or removes the bottom
        // menu on this form to match.
        bottomMenuSwitch.a((evt) -> {
            com.codename1.j.s.a("BottomMenu", bottomMenuSwitch.i());
            if (bottomMenuSwitch.i()) {
                addBottomMenu();
            } else {
                removeBottomMenu();
            }
        });

        com.codename1.s.i.k interpretingAlertPicker = new com.codename1.s.i.k();
        String[] intervalList = {" 1 Hour ", "2 Hours", "4 Hours", "  1 Day  "};
        interpretingAlertPicker.a(intervalList);
        interpretingAlertPicker.a("TextField");
        // Same 1-based scheme over four labels, so stored values range from 1 to 4. Choosing "4
        // Hours" stores 3, and the default 1 shows " 1 Hour ".
        interpretingAlertPicker.b(intervalList[(com.codename1.j.s.b("InterpreterActivityAlertOption", 1)) - 1]);
        interpretingAlertPicker.g(ae -> {
            for (int i = 0; i < intervalList.length; i++) {
                if (intervalList[i].equals(interpretingAlertPicker.cp())) {
                    com.codename1.j.s.a("InterpreterActivityAlertOption", i + 1);
                    N();
                    return;
                }
            }
        });

        com.codename1.s.i.k otherAlertPicker = new com.codename1.s.i.k();
        String[] otherIntervalList = {" 1 Hour ", "2 Hours", "4 Hours", "  1 Day  "};
        otherAlertPicker.a(otherIntervalList);
        otherAlertPicker.a("TextField");
        // Defaults to 2, which is "2 Hours", unlike the interpreting picker's default of 1. Stored
        // values must stay from 1 to 4.
        otherAlertPicker.b(otherIntervalList[(com.codename1.j.s.b("ActivityAlertOption", 2)) - 1]);

        com.codename1.s.n.a(new com.codename1.s.n[]{interpretingAlertPicker, otherAlertPicker});

        otherAlertPicker.g(ae -> {
            for (int i = 0; i < otherIntervalList.length; i++) {
                if (otherIntervalList[i].equals(otherAlertPicker.cp())) {
                    com.codename1.j.s.a("ActivityAlertOption", i + 1);
                    N();
                    return;
                }
            }
        });





        f_2 viewButton = new f_2("View Terms");
        viewButton.g(ae -> {
            // The file name, space included, is appended directly to the string from
            // com.codename1.j.i.a().b(), so that string must end where the file name can follow.
            String url = com.codename1.j.i.a().b() +  "Terms of Service.pdf";
            com.codename1.s.u.c().c(url);
        });
        com.codename1.f.l alertsHeader = new com.codename1.f.l("Activity Alerts", "ActivityAlertHeader");

        // Each row pairs a text label with its control placed under "East". The chained calls fix
        // the on-screen order of the rows.
        centerContainer.q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Terms of Service")).b("East", viewButton))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("My Profile")).b("East", startScreenPicker))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Tracking")).b("East", trackingSwitch))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Offline Indicator")).b("East", offlineSwitch))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Remember Credentials")).b("East", rememberCredentialsSwitch))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Bottom Menu")).b("East", bottomMenuSwitch));
        // The Touch ID row appears only when com.codename1.i.a_2.a() is true. touchIdSwitch is
        // created and wired either way.
        if (com.codename1.i.a_2.a()) {
            centerContainer.q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Touch ID")).b("East", touchIdSwitch));
        }
        // The alert header and both interval pickers always come last, after the optional Touch ID
        // row.
        centerContainer
                .q(alertsHeader)
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Interpreting")).b("East", interpretingAlertPicker))
                .q(com.codename1.s.e.a_2.c(new com.codename1.s.ai("Non-Interpreting")).b("East", otherAlertPicker));
        t().x(100);
        centerContainer.N();
    }

}
