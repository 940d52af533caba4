/*
 * Finishes an appointment on the server once the user confirms. It refuses while a running
 * activity belongs to the same appointment. It then shows a waiting dialog, syncs offline commands
 * and checks that the appointment's activities reached the server, and only after that calls
 * finishAppointment. On a 'true' reply it records the appointment through com.codename1.j.s.a,
 * clears its cache and opens an ActivityForm with the finished message; every other outcome calls
 * cp on the dialog and shows a message. The offline state is checked before syncing and again
 * before the final call.
 */
package com.zenvodor.fluencymobile.activity;

import com.zenvodor.fluencymobile.model.Activity;

final class FinishAppointmentAction implements com.codename1.s.b.b_2 {

    private final String appointmentId;
    private final String appointmentNumber;

    private FinishAppointmentAction(String appointmentId, String appointmentNumber) {
        this.appointmentId = appointmentId;
        this.appointmentNumber = appointmentNumber;
    }

    public static com.codename1.s.b.b_2 create(String appointmentId, String appointmentNumber) {
        return new FinishAppointmentAction(appointmentId, appointmentNumber);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        final Activity runningActivity = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.getRunningActivity(true);
        // A running activity that belongs to a different appointment does not block this; the id
        // comparison ignores case.
        if (runningActivity != null) {
            if (runningActivity.getAppointmentId() != null && runningActivity.getAppointmentId().equalsIgnoreCase(appointmentId)) {
                com.codename1.f.m.a(" Need to end running activity in Now before finishing the Appointment", 4000);
                return;
            }
        }
        // Everything below runs only when this call with the 'Finish' and 'Cancel' choices returns
        // true.
        if (com.codename1.s.t.a("Are you sure?", "Do you want to Finish Appointment?", "Finish", "Cancel")) {
            final com.codename1.s.t dlg = new com.codename1.s.t(new com.codename1.s.e.a_2(2));
            dlg.b("North", new com.codename1.s.ai("Wait..Synchronizing..", "DialogBody"));
            dlg.b("Center", new com.codename1.f.d());
            dlg.co();
            if (!com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.isOffline()) {
                if (com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.isOffline()) {
                    dlg.cp();
                    com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                    return;
                }
                // finishAppt is treated as a status code by the switch below: -1 takes the
                // connection-lost path, 0 the activity-submission path, and any other value lets
                // the finish go ahead.
                int finishAppt = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.syncOfflineCommands(appointmentId);

                // verifyActivitiesFinished is consulted only if the first sync did not return -1.
                // A count of 0 triggers one more sync, after which the count is read again and
                // overrides the code: -1 forces the connection-lost path, 0 forces the submission
                // path, and any other count keeps the sync result. For example, sync 3, count 0,
                // resync 3 and count 0 again gives finishAppt 0.
                if (finishAppt != -1) {
                    int count = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.verifyActivitiesFinished(appointmentId);
                    if (count == 0) {
                        finishAppt = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.syncOfflineCommands(appointmentId);

                    }

                    count = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.verifyActivitiesFinished(appointmentId);
                    if (count == -1) {
                        finishAppt = -1;
                    }
                    if (count == 0) {
                        finishAppt = 0;
                    }
                }

                switch (finishAppt) {
                    case -1:
                        dlg.cp();
                        com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                        break;
                    case 0:
                        com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.getSubmittedActivities(appointmentId);
                        dlg.cp();
                        com.codename1.f.m.a("Issue with submitting activities to Server. Please contact the Agency", 4000);
                        break;
                    default:
                        if (com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.isOffline()) {
                            dlg.cp();
                            com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                            break;
                        }
                        // The reply is a string. 'true' completes the finish, 'false' is reported
                        // as a lost connection and 'WrongError' as an appointment submission
                        // issue; any other text is shown to the user as it is.
                        String val = com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.finishAppointment(appointmentId);

                        if ("true".equalsIgnoreCase(val)) {
                            // Writes true under the appointment number as key, false under
                            // 'strActive', and the number under 'lastAppt'.
                            com.codename1.j.s.a(appointmentNumber, true);
                            com.codename1.j.s.a("strActive", false);
                            com.codename1.j.s.a("lastAppt", appointmentNumber);

                            com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.clearAppointmentCache(appointmentId);

                            dlg.cp();
                            // The appointment number doubles as the title. The address is null, so
                            // the new form's create action passes no address, and the finished
                            // message makes ActivityForm act on stored names containing this id.
                            ActivityForm activityForm = new ActivityForm(appointmentNumber, appointmentId, appointmentNumber, null, "Appointment has been finished");
                            activityForm.cn();
                            break;
                        }
                        if ("false".equalsIgnoreCase(val)) {
                            dlg.cp();
                            com.codename1.f.m.a("Internet Connection has been Lost...Try Again", 4000);
                            break;

                        } else if ("WrongError".equalsIgnoreCase(val)) {
                            dlg.cp();
                            com.codename1.f.m.a("Issue with submitting Appointment to Server. Please contact the Agency", 4000);
                        } else {
                            dlg.cp();
                            com.codename1.f.m.a(val, 4000);
                        }
                        break;
                }
            } else {
                // Being offline before the sync starts gets its own message, separate from losing
                // the connection partway through.
                dlg.cp();
                com.codename1.f.m.a(" No Connectivity. Please Finish the Appointment when connected to Internet", 4000);
            }
        }
    }
}
