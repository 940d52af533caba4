/*
 * Builds the form where a confirmer's name, phone and extension, PIN, rating, signature and
 * billing notes are entered for an activity. Each field's listener copies its value into the
 * activity as it changes. InterpretingSubmitListener routes the submit tap to onSubmitPressed,
 * which checks the ScheduleService settings and then either finishes the activity or hands it to
 * InterpretingForm. With holdEdits, the edited timing and billing code wait in the saved fields
 * while the activity shows the original start, and they are written back just before finishing or
 * forwarding. The static handlers take the screen as owner so they can read savedBillingCode and
 * call isDigits.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.f.j;
import com.codename1.s.aa;
import com.codename1.s.ac;
import com.codename1.s.ai;
import com.codename1.s.ar;
import com.codename1.s.aw;
import com.codename1.s.b.b_2;
import com.codename1.s.bb;
import com.codename1.s.f_2;
import com.codename1.s.g_2;
import com.codename1.s.k_2;
import com.codename1.s.n;
import com.codename1.s.r;
import com.codename1.s.u;
import com.codename1.s.y;
import com.codename1.s.z;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Date;

public class InterpretingScreen extends BaseForm {

    /**
     * Read once when the screen is built. billingCodeButtons gets one slot per code.
     */
    String[] billingCodes = ScheduleService.DEFAULT.getBillingCodes(true);
    private ar[] billingCodeButtons = new ar[billingCodes.length];
    private g_2 billingCodeGroup = new g_2();
    /**
     * Passed to y.a when the submit button is drawn. The constructor raises it to 6.5 when
     * u.c().W() is true.
     */
    float iconSize = 4;
    /**
     * The -1 and null values mean nothing is held. These fields are filled only when holdEdits is
     * true, and they are read back in onSubmitPressed.
     */
    int savedEndMinute = -1;
    int savedStartMinute = -1;
    String savedBillingCode = null;
    Date savedDate;
    ai statusLabel;

    public void goBack() {
        cm();
    }

    /**
     * Counts only the ASCII characters 0 to 9. The empty string returns true because the loop
     * never runs, so an empty phone passes every digit check. "012 345" returns false because of
     * the space.
     */
    public boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    public InterpretingScreen(
            final Activity a,
            Activity originalStart,
            final Activity editedActivity,
            boolean holdEdits,
            boolean startEdited) {
        super("Interpreting", com.codename1.s.e.b_2.a());

        // When holdEdits is true, editedActivity and originalStart must not be null. The edited
        // date, minute of day, end minute and billing code are kept here and written back on
        // submit. Meanwhile a shows the original start's date and minute, has no end minute or
        // billing code, and has no signature.
        if (holdEdits) {
            savedDate = editedActivity.getDate();
            savedStartMinute = editedActivity.getMinuteOfDay();
            savedEndMinute = editedActivity.getEndMinuteOfDay();
            savedBillingCode = editedActivity.getBillingCode();
            a.setDate(originalStart.getDate());
            a.setMinuteOfDay(originalStart.getMinuteOfDay());
            a.setEndMinuteOfDay(-1);
            a.setBillingCode(null);
            a.setSignature(null);

        }

        // Read once here and handed, together with a, to InterpretingBackListener for the back
        // command.
        final z previousForm = u.c().B();

        dp().a("", InterpretingBackListener.create(previousForm, a));
        centerContainer.G(true);
        // Set before any icon is drawn, because NoCommentListener reads this value again each
        // time it relabels the button.
        if (u.c().W()) {
            iconSize = 6.5f;
        }

        k(InterpretingOrientationListener.create(this));

        ai pinLabel;
        final bb name = new bb("", "Confirmer's Name", 20, 0);
        name.h(524288);
        final bb customerxtn;
        customerxtn = new bb("", " Confirmer's Phone", 20, 3);
        final bb customerNumber = new bb("", " Confirmer's Phone", 10, 3);
        customerNumber.a("TextField");
        final bb customerExtn = new bb("", " Extn", 4, 3);
        customerExtn.a("TextField");
        pinLabel = new ai("-");
        final bb pin = new bb("", "Confirmer's PIN", 20, 2);

        // The two "Show" settings are read with isValid and the four "Required" settings with
        // isEnabled. showPin also decides whether the PIN field is added to the form.
        boolean showPin = ScheduleService.DEFAULT.isValid("ShowHidePINforVerificationForMobile");
        boolean requireName = ScheduleService.DEFAULT.isEnabled("ConfirmerNameForMobileRequired");
        boolean requirePhone = ScheduleService.DEFAULT.isEnabled("ConfirmerPhoneForMobileRequired");
        boolean requireSignature = ScheduleService.DEFAULT.isEnabled("ConfirmerSignatureForMobileRequired");
        boolean requirePIN = ScheduleService.DEFAULT.isEnabled("ConfirmerPINForMobileRequired");
        boolean showComments = ScheduleService.DEFAULT.isValid("ShowHideCommentsForMobile");

        customerNumber.u(10);
        customerExtn.u(4);
        final aw rating = FormUtils.createRatingWidget();
        rating.f(rating.x());
        final j signature = new j();
        // A non-null savedBillingCode is shown as the status, and it also waives every "required"
        // check in the submit listener.
        if (savedBillingCode != null) {
            statusLabel = new ai(savedBillingCode);
            statusLabel.a("RatingsContainerButton");
        } else {
            statusLabel = new ai("Completed");
            statusLabel.a("RatingsContainerInfoButton");
        }

        FormUtils.trimOrEmpty(customerNumber.u() + customerExtn.u());

        // From here on, a holds what is typed even if submit is never pressed. The name is stored
        // raw, while the phone is stored as the trimmed join of number and extension by both phone
        // listeners.
        name.g(NameFieldCallback.create(a, name));
        customerNumber.g(PhoneFieldCallback.create(a, customerNumber, customerExtn));
        customerExtn.g(ExtnFieldCallback.create(a, customerNumber, customerExtn));

        pin.g(PinFieldCallback.create(a, pin));
        rating.g(ActivityRatingListener.create(a, rating));
        final k_2 noCommentCheckBox;
        noCommentCheckBox = new k_2("No Comment");

        noCommentCheckBox.l(u.c().a(6.5f));
        noCommentCheckBox.a("CheckArea");
        noCommentCheckBox.j(true);
        final f_2 submitButton;
        submitButton = new f_2("Submit");
        y.a(submitButton, '\ue876', iconSize);
        FormUtils.styleComponents(submitButton);
        FormUtils.styleComponents(this);

        final bb billingNotes;
        billingNotes = new bb("", " Billing Notes", 200, 0);
        billingNotes.j(" Enter Billing Notes");
        billingNotes.u(65536);
        billingNotes.u(true);

        billingNotes.g(InterpretingBillingNotesListener.create(a, billingNotes));

        // Validates the confirmer's details, then either completes the activity or opens the comment form
        submitButton.g(InterpretingSubmitListener.create(this, customerNumber, customerExtn, pin, name, requireSignature, signature, showPin,
                requirePIN, requireName, requirePhone, noCommentCheckBox, holdEdits, a, billingNotes, rating, startEdited, submitButton, originalStart,
                editedActivity));

        // Stores a 300x100 copy of the signature on the activity
        signature.a(new b_2() {
            @Override
            public void a(com.codename1.s.b.a_2 ev) {
                ac im = signature.m().c(300, 100);
                ac out = ac.a(im.a(), im.b(), -1);
                aa graphics = out.k();
                graphics.a(true);
                // Drawing im at 0,0 onto an image of its own size copies all of it, so a receives
                // out rather than the image returned by signature.m().
                graphics.a(im, 0, 0);
                a.setSignature(out);
            }
        });

        ai separator = new ai(" ");
        separator.a("Seperator");

        com.codename1.s.j.a_2 gridLayout = new com.codename1.s.j.a_2(1, 2);
        r customerPhone = new r(gridLayout);
        // The a_2(1, 2) row holds the number and the extension, given 70 and 30 through
        // gridLayout's constraint.
        customerPhone.b(gridLayout.c().c(70), customerNumber);
        customerPhone.b(gridLayout.c().c(30), customerExtn);
        // The order of adding sets the on-screen order: status, notes, name, phone row, optional
        // PIN, rating header, rating, signature, optional checkbox, submit.
        centerContainer.q(statusLabel);
        centerContainer.q(billingNotes);
        centerContainer.q(com.codename1.f.b_2.a(name));
        centerContainer.q(customerPhone);

        if (showPin) {
            centerContainer.q(com.codename1.f.b_2.a(pin));
        }
        centerContainer.q(new ai("Rate your Experience", "RateHeader"));
        centerContainer.q(com.codename1.s.e.a_2.c((n) com.codename1.s.e.c.b(new n[]{rating})));
        centerContainer.q(signature);
        if (showComments) {
            centerContainer.q(noCommentCheckBox);
        }

        centerContainer.q(submitButton);

        // Registered last, after submitButton exists, because the callback relabels that button.
        noCommentCheckBox.g(NoCommentListener.create(this, noCommentCheckBox, submitButton));
    }

    /** Rating moved: the activity keeps the slider value. */
    static void onRatingChanged(Activity a, aw rating, com.codename1.s.b.a_2 evt) {
        a.setRating(rating.c());
    }

    /** Billing notes typed: the activity keeps the text. */
    static void onBillingNotesChanged(Activity a, bb billingNotes, com.codename1.s.b.a_2 evt) {
        a.setBillingNote(billingNotes.u());
    }

    /**
     * Submit (or Comment) tapped: validates the confirmer's details, then finishes the activity or
     * opens InterpretingForm.
     */
    static void onSubmitPressed(InterpretingScreen owner, bb customerNumber, bb customerExtn, bb pin, bb name, boolean sigRequired,
            j signature, boolean showPin, boolean pinRequired, boolean nameRequired, boolean phoneRequired, k_2 noCommentCheckBox,
            boolean holdEdits, Activity a, bb billingNotes, aw rating, boolean startEdited, f_2 submitButton, Activity originalStart,
            Activity editedActivity, com.codename1.s.b.a_2 evt) {
        // phone is the trimmed join used by the required and digit checks, while number and extn
        // are trimmed on their own for the length checks. For example, "0123456789" and "12" give
        // phone "012345678912" (12 characters), number length 10 and extn length 2.
        String phone = FormUtils.trimOrEmpty(customerNumber.u() + customerExtn.u());
        String number = FormUtils.trimOrEmpty(customerNumber.u());
        String extn = FormUtils.trimOrEmpty(customerExtn.u());
        String pinText = FormUtils.trimOrEmpty(pin.u());
        String nameText = FormUtils.trimOrEmpty(name.u());
        // Each check counts only when its setting is on and there is no saved billing code. The
        // PIN can be required only while it is shown.
        Boolean sigMissing = sigRequired && signature.m() == null && owner.savedBillingCode == null;
        Boolean pinMissing = showPin && pinRequired && "".equals(pinText) && owner.savedBillingCode == null;
        Boolean nameMissing = nameRequired && owner.savedBillingCode == null && nameText.isEmpty();
        // With the phone required, a 9-character join fails, and anything from 10 to 14 characters
        // passes. For example, 10 number digits plus 4 extension digits make 14.
        Boolean phoneMissing = phoneRequired && owner.savedBillingCode == null
                && (phone.isEmpty() || !phone.isEmpty() && (phone.length() < 10 || phone.length() > 14));
        Boolean hasErrors = sigMissing || pinMissing || nameMissing || phoneMissing;
        String errorMessage = "";
        if (hasErrors) {
            // Parts are joined with commas only after an earlier missing part. If the name and PIN
            // are missing, the text reads "Error: Requires Confirmer's Name , PIN and this
            // Activity cannot be completed."
            String message = "Error: Requires";
            if (nameMissing) {
                message = "Error: Requires" + " Confirmer's Name ";
            }
            if (phoneMissing) {
                if (nameMissing && phoneMissing) {
                    message = message + ",";
                }
                message = message + " Confirmer's Phone";
            }
            if (sigMissing) {
                if (nameMissing || phoneMissing) {
                    message = message + ",";
                }
                message = message + " Signature";
            }
            if (pinMissing) {
                if (nameMissing || phoneMissing || sigMissing) {
                    message = message + ",";
                }
                message = message + " PIN";
            }
            errorMessage = message + " and this Activity cannot be completed.";
        }
        com.codename1.s.x font = com.codename1.s.x.c("native:MainBold", "native:MainBold")
                .a(u.c().a(3, true), 0);
        new com.codename1.s.g.g(16123398, 0, font, (byte) 0);
        // A checked box finishes the activity here. An unchecked one hands it to
        // InterpretingForm.
        if (noCommentCheckBox.J()) {
            // The activity finishes only when there are no errors and the joined phone is all
            // digits or empty. The inner test then demands exactly 10 number digits and at most 4
            // extension digits, and it rejects an extension without a number. For example,
            // "012345678" shows a toast and returns.
            if (!hasErrors && owner.isDigits(phone)) {
                if (!number.isEmpty() && (number.length() < 10 || number.length() > 10 || extn.length() > 4 || !owner.isDigits(phone))
                        || number.isEmpty() && !extn.isEmpty()) {
                    com.codename1.f.m.a(" Correct the Confirmer's Phone Number or Keep it empty ", 4000);
                    return;
                }
                // progress.cp() is called only after the save, the finish and the list refresh,
                // just before ActivityForm opens.
                com.codename1.s.t progress = new com.codename1.f.d().c();
                // Puts the held edits back over the original start set in the constructor, so the
                // finished activity carries the edited date, minutes and billing code.
                if (holdEdits) {
                    a.setDate(owner.savedDate);
                    a.setMinuteOfDay(owner.savedStartMinute);
                    a.setEndMinuteOfDay(owner.savedEndMinute);
                    a.setBillingCode(owner.savedBillingCode);
                }
                // Name and PIN are stored untrimmed and the phone trimmed, matching the field
                // callbacks, so the submit leaves the same values the listeners would.
                a.setConfirmerName(name.u());
                a.setConfirmerPhone(FormUtils.trimOrEmpty(customerNumber.u() + customerExtn.u()));
                a.setBillingNote(billingNotes.u());
                a.setSignature(a.getSignature());
                a.setConfirmerPin(pin.u());
                a.setRating(rating.c());
                // An edited start is saved before the finish, and the appointment's list is
                // refreshed only when the activity has an appointment id.
                if (startEdited) {
                    ScheduleService.DEFAULT.saveActivity(a);
                }
                ScheduleService.DEFAULT.finishActivity(a, true, 0.0, 0.0);
                if (a.getAppointmentId() != null) {
                    ScheduleService.DEFAULT.getLocalActivities(a.getAppointmentId());
                }
                submitButton.c_(false);
                progress.cp();
                // Shows the finished screen built from the activity's appointment id, appointment
                // number and address.
                new ActivityForm("Activity Finished", a.getAppointmentId(), a.getAppointmentNumber(), a.getAddress(),
                        "Interpreting has been finished").cn();
            } else if (!number.isEmpty() && (number.length() < 10 || number.length() > 10 || extn.length() > 4)) {
                com.codename1.f.m.a(" Confirmer's Phone Number is invalid ( 10 - 14 digits allowed ) ", 4000);
            } else if (number.isEmpty() && !extn.isEmpty()) {
                com.codename1.f.m.a(" Correct the Confirmer's Phone Number ", 4000);
            } else {
                // The built errorMessage is shown only when the phone is all digits. Otherwise the
                // general invalid-number toast appears.
                if (owner.isDigits(phone)) {
                    com.codename1.f.m.a(errorMessage, 4000);
                    return;
                }
                com.codename1.f.m.a(" Confirmer's Phone Number is invalid ", 4000);
            }
        } else {
            // hasErrors is always false on this path, so InterpretingForm receives false.
            if (!hasErrors) {
                // Unlike the checked path, there is no outer digit test here, so a non-digit phone
                // is caught inside this condition.
                if (!number.isEmpty() && (number.length() < 10 || number.length() > 10 || extn.length() > 4 || !owner.isDigits(phone))
                        || number.isEmpty() && !extn.isEmpty()) {
                    com.codename1.f.m.a(" Correct the Confirmer's Phone Number or keep it empty ", 4000);
                    return;
                }
                // Same write-back as on the checked path, so InterpretingForm receives the
                // activity with the edited values restored.
                if (holdEdits) {
                    a.setDate(owner.savedDate);
                    a.setMinuteOfDay(owner.savedStartMinute);
                    a.setEndMinuteOfDay(owner.savedEndMinute);
                    a.setBillingCode(owner.savedBillingCode);
                }
                a.setConfirmerName(name.u());
                a.setConfirmerPhone(FormUtils.trimOrEmpty(customerNumber.u() + customerExtn.u()));
                a.setBillingNote(billingNotes.u());
                a.setSignature(a.getSignature());
                a.setConfirmerPin(pin.u());
                a.setRating(rating.c());
                // The finish happens in InterpretingForm rather than here. It receives the rating,
                // a, originalStart, editedActivity, true and startEdited.
                new InterpretingForm(rating.c(), a, originalStart, editedActivity, hasErrors, true, startEdited).cn();
            } else if (!number.isEmpty() && (number.length() < 10 || number.length() > 10 || extn.length() > 4 || !owner.isDigits(phone))) {
                com.codename1.f.m.a(" Confirmer's Phone Number is invalid ( 10 - 14 digits allowed )", 4000);
            } else if (number.isEmpty() && !extn.isEmpty()) {
                com.codename1.f.m.a(" Correct the Confirmer's Phone number ", 4000);
            } else if (!owner.isDigits(phone)) {
                com.codename1.f.m.a(" Confirmer's Phone Number is invalid ", 4000);
            } else {
                com.codename1.f.m.a(errorMessage, 4000);
            }
        }
    }

}
