/*
 * Builds the screen shown after an activity or appointment step. The passed message goes in the
 * centre and a 'Create New Activity' component goes in the south. A 'Finish Appointment' component
 * is added beside it only when an appointment id is present and the message is exactly
 * 'Interpreting has been finished'. When the message reports a finished appointment, every stored
 * name from com.codename1.j.t.a().b() that contains the appointment id is first passed to d. The
 * two components get CreateActivityAction and FinishAppointmentAction instances built from the
 * constructor's arguments.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;

public class ActivityForm extends BaseForm {

    /**
     * Icon size handed to com.codename1.s.y.a for both components; the constructor may raise it to
     * 7.5 before any icon is set.
     */
    private float iconSize = 5f;

    public ActivityForm(String title, String appointmentId, String appointmentNumber, String address, String message) {
        super(title, new com.codename1.s.e.a_2());
        FormUtils.buildMenu(this);

        if (com.codename1.s.u.c().W()) {
            iconSize = 7.5f;
        }

        // The message match ignores case and needs both ids. Names are matched by substring, so an
        // id of "12" also selects a stored name containing "123".
        if ("Appointment has been finished".equalsIgnoreCase(message) && appointmentNumber != null && appointmentId != null) {
            String[] names = com.codename1.j.t.a().b();

            for (String name : names) {
                if (name.contains(appointmentId)) {
                    com.codename1.j.t.a().d(name);
                }
            }
        }

        final f_2 createActivity = new f_2("Create New Activity");

        com.codename1.s.y.a(createActivity, '\ue85d', iconSize);

        FormUtils.styleComponents(createActivity);

        createActivity.g(CreateActivityAction.create(appointmentId, message, address));

        final com.codename1.s.r cnt = new com.codename1.s.r(new com.codename1.s.e.a_2());
        if (appointmentId != null) {
            cnt.b("Center", new com.codename1.f.l(message, "ConfirmMessage"));

        } else {
            cnt.b("Center", new com.codename1.f.l(message, "ConfirmMessage"));

        }
        centerContainer.b("Center", cnt);
        if (appointmentId != null) {

            final f_2 finishAppointment = new f_2("Finish Appointment");

            com.codename1.s.y.a(finishAppointment, '\ue862', iconSize);

            FormUtils.styleComponents(finishAppointment);

            finishAppointment.g(FinishAppointmentAction.create(appointmentId, appointmentNumber));

            // This match is exact and case-sensitive. Only this message shows both components; any
            // other message with an appointment id shows only 'Create New Activity'.
            if ("Interpreting has been finished".equals(message)) {

                centerContainer.b("South", com.codename1.s.e.b_2.a(createActivity, finishAppointment));
                centerContainer.N();
            } else {
                centerContainer.b("South", com.codename1.s.e.b_2.a(createActivity));
                centerContainer.N();
            }

        } else {
            // Without an appointment id the create component is placed directly, not wrapped by
            // com.codename1.s.e.b_2.a.
            centerContainer.b("South", createActivity);
            centerContainer.N();
        }
    }

}
