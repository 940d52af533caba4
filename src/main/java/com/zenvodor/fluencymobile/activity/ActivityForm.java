package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;

public class ActivityForm extends BaseForm {

    private float iconSize = 5f;

    public ActivityForm(String title, String id, String typeCode, String code, String noteValue) {
        super(title, new com.codename1.s.e.a_2());
        FormUtils.buildMenu(this);

        if (com.codename1.s.u.c().W()) {
            iconSize = 7.5f;
        }

        if ("Appointment has been finished".equalsIgnoreCase(noteValue) && typeCode != null && id != null) {
            String[] names = com.codename1.j.t.a().b();

            for (String name : names) {
                if (name.contains(id)) {
                    com.codename1.j.t.a().d(name);
                }
            }
        }

        final f_2 activity = new f_2("Create New Activity");

        com.codename1.s.y.a(activity, '\ue85d', iconSize);

        FormUtils.styleComponents(activity);

        activity.g(CreateActivityAction.create(id, noteValue, code));

        final com.codename1.s.r cnt = new com.codename1.s.r(new com.codename1.s.e.a_2());
        if (id != null) {
            cnt.b("Center", new com.codename1.f.l(noteValue, "ConfirmMessage"));

        } else {
            cnt.b("Center", new com.codename1.f.l(noteValue, "ConfirmMessage"));

        }
        centerContainer.b("Center", cnt);
        if (id != null) {

            final f_2 finishAppt = new f_2("Finish Appointment");

            com.codename1.s.y.a(finishAppt, '\ue862', iconSize);

            FormUtils.styleComponents(finishAppt);

            finishAppt.g(FinishAppointmentAction.create(id, typeCode));

            if ("Interpreting has been finished".equals(noteValue)) {

                centerContainer.b("South", com.codename1.s.e.b_2.a(activity, finishAppt));
                centerContainer.N();
            } else {
                centerContainer.b("South", com.codename1.s.e.b_2.a(activity));
                centerContainer.N();
            }

        } else {
            centerContainer.b("South", activity);
            centerContainer.N();
        }
    }

}
