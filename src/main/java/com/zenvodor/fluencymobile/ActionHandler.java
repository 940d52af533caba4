package com.zenvodor.fluencymobile;

import com.codename1.j.n;
import com.codename1.j.p;
import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * One shared instance, registered in AppController.start. Every event it receives is cast to p, so
 * only such events may reach it.
 */
final class ActionHandler implements com.codename1.s.b.b_2 {
    private static final ActionHandler INSTANCE = new ActionHandler();
    
    private ActionHandler() {
    }
    
    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }
    
    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        p action = (p)evt;
        if(action.b() != null) {
            n.a(action.b());
        }
        action.g();
       
        // ServerImpl keeps the argument as its offline flag: after a network error it works offline.
        ScheduleService.DEFAULT.setOffline(true);
	}
}
