/*
 * Lets the user rate an interpreting activity and leave a comment, then finishes it on Submit.
 * With holdEdits, the constructor stores editedActivity's date, minutes and billing code, shows
 * originalStart's date and minute on activity, and Submit writes the stored values back. Submit
 * calls saveActivity only when startEdited is set, always calls finishActivity, then opens
 * ActivityForm. The back command resets the start to originalStart, clears the end minute and
 * hands control to the previous form.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Date;

public class InterpretingForm extends BaseForm {

    /**
     * Raised to 7.5 when com.codename1.s.u.c().W() is true, which happens before the submit icon
     * is made.
     */
    private float submitIconSize = 5;

    /**
     * -1 and null mean nothing is held. These fields are assigned and read back only when
     * holdEdits is true.
     */
    int savedEndMinute = -1;
    int savedStartMinute = -1;
    String savedBillingCode = null;
    Date savedDate = null;

    public InterpretingForm(int rating, Activity activity, Activity originalStart, Activity editedActivity, boolean readOnly, boolean holdEdits, boolean startEdited) {
        super("Interpreting", new com.codename1.s.e.a_2());
        // editedActivity's fields are copied before activity is overwritten with originalStart's
        // date and minute. The -1 and null clear the other two fields until Submit restores them.
        if (holdEdits) {
            savedDate = editedActivity.getDate();
            savedStartMinute = editedActivity.getMinuteOfDay();
            savedEndMinute = editedActivity.getEndMinuteOfDay();
            savedBillingCode = editedActivity.getBillingCode();

            activity.setDate(originalStart.getDate());
            activity.setMinuteOfDay(originalStart.getMinuteOfDay());
            activity.setEndMinuteOfDay(-1);
            activity.setBillingCode(null);
        }
        // Taken before this form is shown and cast to InterpretingScreen in the back lambda, so a
        // previous form of any other type throws ClassCastException on back.
        com.codename1.s.z previous = com.codename1.s.u.c().B();
        // Unlike the holdEdits block, back leaves the billing code as it is.
        dp().a("", (com.codename1.s.b.a_2 e) -> {
            activity.setDate(originalStart.getDate());
            activity.setMinuteOfDay(originalStart.getMinuteOfDay());
            activity.setEndMinuteOfDay(-1);
            ((InterpretingScreen) previous).goBack();
        });
        centerContainer.G(true);

        com.codename1.s.aw ratingSlider = FormUtils.createRatingWidget();
        ratingSlider.f(rating);
        if (com.codename1.s.u.c().W()) {
            submitIconSize = 7.5f;
        }

        FormUtils.addLogoutButton(this);
        com.codename1.s.ba comments = com.codename1.s.u.c().W() ? new com.codename1.s.ba(10, 450) : new com.codename1.s.ba(8, 250);
        comments.j("Enter Comments/ Feedback");
        comments.u(65536);
        comments.u(true);
        // Submit copies the text again, so activity gets the latest comment even if this listener
        // never fired.
        comments.g((com.codename1.s.b.a_2 e) -> {
            activity.setComment(comments.u());
        });
        ratingSlider.g(ActivityRatingListener.create(activity, ratingSlider));
        f_2 submit = new f_2("Submit");
        com.codename1.s.y.a(submit, '\ue876', submitIconSize); // material check icon
        FormUtils.styleComponents(submit);

        com.codename1.s.r wrap = new com.codename1.s.r(com.codename1.s.e.b_2.a());
        wrap.q(new com.codename1.s.ai("Rate your Experience", "Header")).
                q(com.codename1.s.e.a_2.c((com.codename1.s.n) com.codename1.s.e.c.b(new com.codename1.s.n[]{ratingSlider}))).
                q(new com.codename1.s.ai("How do you feel about our service", "Header")). 
                q(comments);
        centerContainer.b("Center", wrap);
        {
            submit.g((com.codename1.s.b.a_2 e) -> {
                // When readOnly is set, only the message appears, and activity and the service are
                // not touched.
                if (!readOnly) {
                    // Puts back the values held since construction, replacing the original start
                    // date and minute shown while editing.
                    if (holdEdits) {
                        activity.setDate(savedDate);
                        activity.setMinuteOfDay(savedStartMinute);
                        activity.setEndMinuteOfDay(savedEndMinute);
                        activity.setBillingCode(savedBillingCode);
                    }
                    activity.setComment(comments.u());
                    activity.setRating(ratingSlider.c());

                    // dlg stays open across the service calls and is closed with cp() once they
                    // return.
                    com.codename1.s.t dlg = new com.codename1.f.d().c();
                    // The activity is saved only when startEdited is set, but it is finished either
                    // way.
                    if (startEdited) {
                        ScheduleService.DEFAULT.saveActivity(activity);
                    }
                    ScheduleService.DEFAULT.finishActivity(activity, true, 0.0, 0.0);
                    if (activity.getAppointmentId() != null) {
                        // The result is not used.
                        ScheduleService.DEFAULT.getLocalActivities(activity.getAppointmentId());
                    }
                    dlg.cp();

                    // Opened only after dlg is closed, using the appointment fields of the
                    // activity that was just finished.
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
