package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * A single shared stateless instance. StartActivityForm opens only when activity types and billing
 * codes are both non-null; otherwise the user is told to re-login online.
 */
final class StartActivityButtonListener implements com.codename1.s.b.b_2 {
    private StartActivityButtonListener() {
    }

    private final static StartActivityButtonListener INSTANCE = new StartActivityButtonListener();

    @Override
    public void a(com.codename1.s.b.a_2 event) {
        if(ScheduleService.DEFAULT.getActivityTypes(true) != null){
            if(ScheduleService.DEFAULT.getBillingCodes(true) == null){
                com.codename1.f.m.a("Re-Login when connected to internet before starting the activity", '\ue002', 4000);
            }
            else{
                new StartActivityForm(null).cn();
            }

        }
        else{
            com.codename1.f.m.a("Re-Login when connected to internet before starting the activity", '\ue002', 4000);
        }
    }

    public static com.codename1.s.b.b_2 getInstance() {
        return INSTANCE;
    }
}
