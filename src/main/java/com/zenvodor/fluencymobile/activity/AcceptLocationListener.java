/*
 * Handles Accept on the location consent screen. It reads the stored "LoginOption" value and then
 * picks one of three routes: the appointments screen, the home screen through a shared helper
 * while offline, or a new home screen built directly.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.ScheduleService;

final class AcceptLocationListener implements b_2 {
    private final LocationConsentForm form;

    private AcceptLocationListener(LocationConsentForm form) {
        this.form = form;
    }

    public static b_2 create(LocationConsentForm form) {
        return new AcceptLocationListener(form);
    }

    @Override
    public void a(a_2 evt) {
         int optionLogin = com.codename1.j.s.b("LoginOption", 1);
    		// Only the value 2 takes the appointments route. Every other value takes the home
    		// route, and the offline state decides how the home screen is reached.
    		if (optionLogin == 2) {
    			com.codename1.s.k.e.a(100, false, form, OpenAppointmentsRunnable.instance());
    		} else {
    			// Offline, the home task goes to the helper together with this form, and the form
    			// is then called on. Online, a new home screen is created at once.
    			if (ScheduleService.DEFAULT.isOffline()) {
    				com.codename1.s.k.e.a(100, false, form, OpenHomeRunnable.instance());
    				form.N();
    			} else {
    				new HomeScreen().cn();
    			}	
    		}
    }
}
