/*
 * Sets up the app once at start, registers the Activity, OfflineCommand and Appointment classes
 * under string names, loads the theme and picks the screen shown when the app comes back.
 * saveState stores a pause time and a form reference in the two fields. returnToForm later reads
 * both: it shows AboutForm when no form was stored, a new LoginForm when the pause lasted longer
 * than the schedule service's session timeout, and otherwise the stored form.
 */
package com.zenvodor.fluencymobile;

import com.codename1.j.f;
import com.codename1.j.l;
import com.codename1.j.n;
import com.codename1.j.q;
import com.codename1.j.s;
import com.codename1.j.t;
import com.codename1.s.bd;
import com.codename1.s.g.j;
import com.codename1.s.k.d;
import com.codename1.s.u;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.activity.AboutForm;
import com.zenvodor.fluencymobile.activity.LoginForm;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.OfflineCommand;
import com.zenvodor.fluencymobile.model.ScheduleService;

public class AppController {
    private d theme;

    private long lastPauseTime;
    private z form;
    public void start(Object context) {
    	
		s.a("EncryptedPreferences");
		
        t.a().d(f.a);
        
        com.codename1.g.a_2.c("ENCRYPTION_KEY_PLACEHOLDER");
        l.b(true);
        u.c().b("AppVersion", "1.5");
        
        
        
                
        q.g().a(2);
        
        
        // Each class is registered under a name equal to its simple class name, so the names and
        // classes must stay in step.
        com.codename1.j.u.a("Activity", Activity.class);
        com.codename1.j.u.a("OfflineCommand", OfflineCommand.class);
        com.codename1.j.u.a("Appointment", Appointment.class);

        // load the theme
        theme = j.d("/theme", "Theme");
        com.codename1.s.t.c(10f);
        bd.J(true);
        // These two calls run only when the schedule service is not in offline mode at start.
        if(!ScheduleService.DEFAULT.isOffline()) {
        	n.b(true);
        	n.b();
        }
        q.g().a(ActionHandler.getInstance());
        
    }

    
    public void returnToForm() {
    	if(form != null) {
    		// For example, getSessionTimeoutMinutes() returning 5 gives 5 * 60 * 1000 = 300000 ms.
    		int maxTime = ScheduleService.DEFAULT.getSessionTimeoutMinutes() * 60 * 1000;
    		// The comparison is strict, so a pause of exactly maxTime still returns to the stored
    		// form.
    		if((System.currentTimeMillis() - lastPauseTime) > maxTime) {
    			// assume back to login period
    			lastPauseTime = 0;
    			new LoginForm().cn();
    		} else {
    			lastPauseTime = 0;
    			form.cn();
    		}
    	} else {
    		// first run
    		new AboutForm().cn();
    	}
    }

    
    public void saveState() {
    	lastPauseTime = System.currentTimeMillis();
        form = u.c().B();
        ScheduleService.DEFAULT.onResume();
        
        // When the stored form is a com.codename1.s.t, cp() is called on it and form is read
        // again, so returnToForm uses the value taken after that call.
        if (form instanceof com.codename1.s.t) {
            ((com.codename1.s.t)form).cp();
            form = u.c().B(); 
        }
    }

    public void release() {
    }
}
