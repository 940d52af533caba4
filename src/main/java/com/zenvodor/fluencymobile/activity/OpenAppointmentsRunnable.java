/*
 * Stateless singleton task that opens a new appointments form in the APPOINTMENTS scope. The
 * accept flow hands it on when the stored login option is 2.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.ScheduleService;

final class OpenAppointmentsRunnable implements Runnable {
    private static final OpenAppointmentsRunnable INSTANCE = new OpenAppointmentsRunnable();

    private OpenAppointmentsRunnable() {
    }

    public static Runnable instance() {
        return INSTANCE;
    }

    @Override
    public void run() {
    	new AppointmentsForm(false, true, true, ScheduleService.Scope.APPOINTMENTS).cn();
    }
}
