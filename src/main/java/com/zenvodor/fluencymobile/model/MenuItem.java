/*
 * Defines the seven navigation entries, each with a stored key, a display label, an icon character
 * and a singleton action handler from this package. buildMenuItem, addTo and buildTab each hand
 * one entry's label, icon and action to a different UI construct, so all three share the same
 * handler instance. openStartScreen and applyDisabledState are static helpers that the action
 * handlers call before moving to another form, or in place of doing so.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.j.s;
import com.codename1.s.bd;
import com.codename1.s.f_2;
import com.codename1.s.n;
import com.codename1.s.u;
import com.codename1.s.x;
import com.codename1.s.y;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;
import com.zenvodor.fluencymobile.activity.HomeScreen;

public enum MenuItem {
    PUBLIC_FOLDER("PublicFolder", "Public Folder", '\ue2c9', PublicFolderAction.getInstance()),
    PRIVATE_FOLDER("PrivateFolder", "My Folder", '\ue617', PrivateFolderAction.getInstance()),
    APPOINTMENTS("MyAppointments", "My Schedule", '\ue8a3', AppointmentsAction.getInstance()),
    START_ACTIVITY("StartActivity", "Start Activity", '\ue85d', StartActivityAction.getInstance()),
    FINISH_ACTIVITY("FinishActivity", "Now", '\ue862', FinishActivityAction.getInstance()),
    SETTINGS("Settings", "Settings", '\ue8b8', SettingsAction.getInstance()),
    PROFILE("Profile", "Home", '\ue853', ProfileAction.getInstance());

    private String key;
    private String label;
    private char icon;
    private com.codename1.s.b.b_2<com.codename1.s.b.a_2> action;

    /**
     * Package-private fallback destination for the action handlers. When s.b("LoginOption", 1)
     * returns 2, it builds an AppointmentsForm in APPOINTMENTS scope. For any other value it
     * builds a HomeScreen, and either way it calls cn() on the result.
     */
    static void openStartScreen() {
        if (s.b("LoginOption", 1) == 2) {
            new AppointmentsForm(false, true, true, ScheduleService.Scope.APPOINTMENTS).cn();
        } else {
            new HomeScreen().cn();
        }
    }

    MenuItem(String key, String label, char icon, com.codename1.s.b.b_2<com.codename1.s.b.a_2> action) {
        this.key = key;
        this.label = label;
        this.icon = icon;
        this.action = action;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
    /**
     * Each enum constant exists once per run, so a new label set here appears in every later
     * buildMenuItem, addTo and buildTab call for this entry.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public n buildMenuItem() {
        f_2 menuItem = new f_2(label);
        // The result of u.c().W() picks the size argument passed to y.a along with the icon: 20.0F
        // when it is true, 10.0F otherwise.
        boolean tablet = u.c().W();
        if (tablet) {
            y.a(menuItem, icon, 20.0F);
        } else {
            y.a(menuItem, icon, 10.0F);
        }
        x font = x.a(64, 1, 0);
        menuItem.bi().a(font);
        menuItem.V().i(1);
        menuItem.V().j(1);
        menuItem.u(2);
        menuItem.V().a(com.codename1.s.g.a_2.i());
        menuItem.g(action);
        return menuItem;
    }

    public void addTo(bd toolbar) {
        toolbar.b(label, icon, action);
    }

    public f_2 buildTab() {
        f_2 tab = new f_2(label);
        tab.a("Tab");
        x font = x.a(64, 0, 0);
        tab.bi().a(font);
        tab.bi().a(com.codename1.s.g.a_2.i());
        tab.bi().a(0xffffff);
        tab.bj().a(0x00ff00);
        tab.u(2);
        y.a(tab, icon, 5.0F);
        tab.g(action);
        return tab;
    }

    /** Locks the current form's editing state when it shows a known activity type or the activity screen. */
    public static void applyDisabledState(final z top){
        // Only an EditActivityForm whose u() matches a type is locked (other forms, e.g. the
        // billing code screen, carry the type as title too); one whose u() is "Activity" must be a
        // StartActivityForm, otherwise that cast throws. Only the first matching type is acted on,
        // and the placeholder "Select Activity Type" never is.
        final String[] activityTypesOnline = ScheduleService.DEFAULT.getActivityTypes(true);
        // When getActivityTypes(true) returns null, the EditActivityForm lock is skipped entirely,
        // but the "Activity" check below still runs.
        if(activityTypesOnline != null){
            // This if has no braces and governs only the if that follows, so a null top, or any
            // form that is not an EditActivityForm, skips the whole type loop.
            if(top instanceof EditActivityForm)
            if(top.u() != null){
                for(String type : activityTypesOnline){
                    if(type != null){
                        if(type.equalsIgnoreCase(top.u())){
                            if(!"Select Activity Type".equalsIgnoreCase(type)){
                                // s.a is called with "enteredDisable" and true just before
                                // disableEditing, and only on this matching path.
                                s.a("enteredDisable", true);
                                ((EditActivityForm) top).disableEditing();
                                break;
                            }
                        }
                    }
                }
            }
        }

        if(top != null){
            if(top.u() != null){
                if("Activity".equalsIgnoreCase(top.u())){
                    ((StartActivityForm) top).disableStartButton();
                }
            }
        }
    }
}
