package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Date;

/**
 * Collects a rating and comments for an activity and submits them. When readOnly is set, Submit
 * only shows a message.
 */
public class InterpretingForm extends BaseForm {

    private float submitIconSize = 5;

    /**
     * -1 and null mean nothing is held. These fields are assigned and read back only when
     * hasChanges is true.
     */
    int savedDuration = -1;
    int savedTime = -1;
    String savedNotes = null;
    Date savedDate = null;

    public InterpretingForm(int interTime, Activity activity, Activity server, Activity originalActivity, boolean readOnly, boolean hasChanges, boolean runStart) {
        super("Interpreting", new com.codename1.s.e.a_2());
        // originalActivity's fields are copied before activity is overwritten with server's date
        // and minute. The -1 and null clear the other two fields until Submit restores them.
        if (hasChanges) {
            savedDate = originalActivity.getDate();
            savedTime = originalActivity.getMinuteOfDay();
            savedDuration = originalActivity.getEndMinuteOfDay();
            savedNotes = originalActivity.getBillingCode();

            activity.setDate(server.getDate());
            activity.setMinuteOfDay(server.getMinuteOfDay());
            activity.setEndMinuteOfDay(-1);
            activity.setBillingCode(null);
        }
        // This is taken while the constructor runs, before this form is shown. The back command
        // casts it to InterpretingScreen, so it must be one.
        com.codename1.s.z previous = com.codename1.s.u.c().B();
        dp().a("", (com.codename1.s.b.a_2 e) -> {
            activity.setDate(server.getDate());
            activity.setMinuteOfDay(server.getMinuteOfDay());
            activity.setEndMinuteOfDay(-1);
            ((InterpretingScreen) previous).goBack();
        });
        centerContainer.G(true);

        com.codename1.s.aw interRate = FormUtils.createRatingWidget();
        interRate.f(interTime);
        // This must run before the Submit icon is created below, because that reads submitIconSize
        // only once.
        if (com.codename1.s.u.c().W()) {
            submitIconSize = 7.5f;
        }

        FormUtils.addLogoutButton(this);
        com.codename1.s.ba comments = com.codename1.s.u.c().W() ? new com.codename1.s.ba(10, 450) : new com.codename1.s.ba(8, 250);
        comments.j("Enter Comments/ Feedback");
        comments.u(65536);
        comments.u(true);
        // Both listeners keep activity in step during editing. Submit copies the values again, so
        // they are written even if no event fired.
        comments.g((com.codename1.s.b.a_2 e) -> {
            activity.setComment(comments.u());
        });
        interRate.g(ActivityRatingListener.create(activity, interRate));
        f_2 submit = new f_2("Submit");
        com.codename1.s.y.a(submit, '\ue876', submitIconSize); // material check icon
        FormUtils.styleComponents(submit);

        com.codename1.s.r wrap = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        wrap.q(new com.codename1.s.ai("Rate your Experience", "Header")).
                q(com.codename1.s.e.a_2.c((com.codename1.s.n) com.codename1.s.e.c.b(new com.codename1.s.n[]{interRate}))).
                q(new com.codename1.s.ai("How do you feel about our service", "Header")). 
                q(comments);
        centerContainer.b("Center", wrap);
        {
            submit.g((com.codename1.s.b.a_2 e) -> {
                if (!readOnly) {
                    // Puts back the values held since construction, replacing the server date and
                    // minute shown while editing.
                    if (hasChanges) {
                        activity.setDate(savedDate);
                        activity.setMinuteOfDay(savedTime);
                        activity.setEndMinuteOfDay(savedDuration);
                        activity.setBillingCode(savedNotes);
                    }
                    activity.setComment(comments.u());
                    activity.setRating(interRate.c());

                    com.codename1.s.t dlg = new com.codename1.f.d().c();
                    // The activity is saved only when runStart is set, but it is finished either
                    // way.
                    if (runStart) {
                        ScheduleService.DEFAULT.saveActivity(activity);
                    }
                    ScheduleService.DEFAULT.finishActivity(activity, true, 0.0, 0.0);
                    if (activity.getAppointmentId() != null) {
                        ScheduleService.DEFAULT.getLocalActivities(activity.getAppointmentId());
                    }
                    // The dialog is closed only after the service calls return. ActivityForm is
                    // shown after that.
                    dlg.cp();

                    new ActivityForm("Activity Finished", activity.getAppointmentId(), activity.getAppointmentNumber(), activity.getAddress(), "Interpreting has been finished").cn();
                } else {
                    com.codename1.f.m.a(" Some of the mandatory field data is missing as per the Settings ", 4000);
                }
            });
        }
        centerContainer.b("South", submit);
        centerContainer.aT();
        centerContainer.N();
    }

}
