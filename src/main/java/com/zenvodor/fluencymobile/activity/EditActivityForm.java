/*
 * Builds the screen for finishing an activity: start inputs seeded from the activity, end inputs
 * seeded with the current time, a clock text, and a finish button whose handler validates before
 * calling finishActivity. Start and end edits are checked as they happen by checkStartBeforeEnd
 * and checkEndBeforeStart, which set hasTimeError; while it is true, updateTimes stops writing new
 * clock text. finishActivity copies into the activity the inputs whose control reports J() true.
 * It then either hands the activity to a BillingCodeForm for the title "Interpreting", or finishes
 * it through ScheduleService.DEFAULT and moves to a StartActivityForm. The constructor, the finish
 * handler, updateTimes and finishActivity use u.c().j(3) to choose between the combined date-time
 * inputs and the separate date and time pairs, while the toggle handlers branch on as() instead.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Calendar;
import java.util.Date;

public class EditActivityForm extends BaseForm {
    /**
     * Icon size handed to y.a for the navigation and new-activity icons. It starts at 4 and
     * becomes 6.5 when u.c().W() holds; that check sits before both buttons are built, so moving
     * it below them would leave them at 4.
     */
    private float iconSize = 4;
    /**
     * Set by checkStartBeforeEnd and checkEndBeforeStart when the latest edit broke their rule;
     * updateTimes skips writing new clock text while it is true. Each of those checks clears it
     * first, so only the most recent check counts, and checkStartTime and checkEndTime never touch
     * it.
     */
    boolean hasTimeError = false;

    /**
     * Stays null unless the activity has a non-empty appointment id, so enableEditing and
     * disableEditing test it before use.
     */
    com.codename1.s.ai apptHeader;
    /**
     * Stays null unless the title matches "Driving" or "In-Transit"; enableEditing and
     * disableEditing guard it the same way.
     */
    f_2 navigateButton;
    com.codename1.s.ai clockLabel;
    /**
     * Its J() value decides whether finishActivity copies the start inputs into the activity, and
     * the finish handler runs checkStartTime only when it is true.
     */
    k_2 editStartTime;
    /**
     * Holds editStartDateTimeInput when u.c().j(3) holds, otherwise the value built from the
     * separate time and date inputs; enableEditing and disableEditing act on this holder rather
     * than on the individual inputs.
     */
    com.codename1.s.n startTimeField;
    k_2 editEndTime;
    /**
     * Same choice as startTimeField, made from the end inputs.
     */
    com.codename1.s.n endTimeField;
    f_2 finishButton;

    public EditActivityForm(final Activity activity) {
        super(activity.getTitle(), com.codename1.s.e.b_2.a());

        centerContainer.G(true);

        com.codename1.s.ai titleLabel = new com.codename1.s.ai(activity.getTitle());
        com.codename1.s.x titleFont = com.codename1.s.x.a(64, 1, 0);
        titleLabel.bi().a(titleFont);
        b(titleLabel.bY());
        // Evaluated before any icon is created, so every icon built below uses the final size.
        if (com.codename1.s.u.c().W()) {
            iconSize = 6.5f;
        }

        k(evt -> t().x(150));
        /* ACTIVITY HEADER LABEL */
        if (activity.getAppointmentId() != null && activity.getAppointmentId().length() > 0) {
            apptHeader = new com.codename1.s.ai(activity.getAppointmentNumber(), "ApptHeader");
            centerContainer.q(apptHeader);
        }

        /* NAVIGATION ROW*/
        if (activity.getTitle() != null) {
            // Only "In-Transit" is trimmed before comparing, so " In-Transit " with spaces matches
            // while " Driving " does not; the null test above matters because trim on a null title
            // would throw.
            if ("Driving".equalsIgnoreCase(activity.getTitle())
                    || "In-Transit".equalsIgnoreCase(activity.getTitle().trim())) {
                navigateButton = new f_2("Navigation");
                navigateButton.a("NavigateButton");
                com.codename1.s.y.a(navigateButton, '\ue55d', iconSize);
                FormUtils.styleComponents(navigateButton);

                {
                    // Captured here, so a later change to the activity's address does not reach
                    // the maps call.
                    String notes = activity.getAddress();

                    // The address is read once, when the form is built. The literal text "null" is
                    // treated as no address.
                    navigateButton.g(evt -> FormUtils.openMaps("null".equals(notes) ? "" : notes));
                }

                centerContainer.q(navigateButton);
            }
        }

        com.codename1.s.ai separator1;
        com.codename1.s.ai separator2;
        com.codename1.s.ai separator3;
        com.codename1.s.ai separator4;
        com.codename1.s.ai separator5;

        /* CHOOSE START TIME */
        clockLabel = new com.codename1.s.ai("--:--", "Clock");

        // The start and end sections are built the same way: a control with its label, then three
        // inputs, of which only one arrangement is placed on the form.
        editStartTime = new k_2("Edit Start Time");
        editStartTime.k(true);
        editStartTime.l(com.codename1.s.u.c().a(6.5f));
        editStartTime.j(false);
        editStartTime.a("CheckArea");
        com.codename1.s.i.k editStartTimeInput = new com.codename1.s.i.k();
        com.codename1.s.i.k editStartDateInput = new com.codename1.s.i.k();
        com.codename1.s.i.k editStartDateTimeInput = new com.codename1.s.i.k();

        editStartTimeInput.a("TextField");
        editStartDateInput.a("TextField");
        editStartDateTimeInput.a("TextField");
        {
            // Seeded with the activity's minute of day; the checks split cr() back with /60 and
            // %60, so 570 reads as 09:30.
            editStartTimeInput.y(2);
            editStartTimeInput.z(activity.getMinuteOfDay());
            editStartTimeInput.j(true);
            editStartTimeInput.x(false);
        }
        {
            editStartDateInput.y(1);
            editStartDateInput.a(activity.getDate());
            editStartDateInput.x(false);
        }
        {
            // The same pattern is set on the end date-time input; these combined inputs are the
            // ones read when u.c().j(3) holds.
            com.codename1.k.f dateTimeFormat = new com.codename1.k.f("MMMM dd, yyyy, hh:mm aa");
            editStartDateTimeInput.y(3);
            editStartDateTimeInput.a(activity.getDate());
            editStartDateTimeInput.a(dateTimeFormat);
            editStartDateTimeInput.x(false);
        }

        if (com.codename1.s.u.c().j(3)) {
            startTimeField = editStartDateTimeInput;
        } else {
            startTimeField = com.codename1.s.e.d.a(2, editStartTimeInput, editStartDateInput);
        }

        // Shared by the end inputs, the end toggle listener and updateTimes. It holds the
        // construction time here, and each updateTimes call made while the end control is off
        // resets it to now, so the end toggle listener reads the time of the last refresh.
        final Calendar calendar = Calendar.getInstance();


        /* CHOOSE END TIME */
        editEndTime = new k_2("Edit End Time");
        editEndTime.k(true);
        editEndTime.l(com.codename1.s.u.c().a(6.5f));
        editEndTime.j(false);
        editEndTime.a("CheckArea");
        com.codename1.s.i.k editEndDateInput = new com.codename1.s.i.k();
        com.codename1.s.i.k editEndTimeInput = new com.codename1.s.i.k();
        com.codename1.s.i.k editEndDateTimeInput = new com.codename1.s.i.k();

        editEndDateInput.a("TextField");
        editEndTimeInput.a("TextField");
        editEndDateTimeInput.a("TextField");
        {
            Calendar endTimeCal = Calendar.getInstance();
            endTimeCal.setTime(new Date());

            editEndTimeInput.y(2);
            // The end time starts at the construction time taken from calendar; for example 14:07
            // gives 14*60+7 = 847.
            editEndTimeInput.z(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
            editEndTimeInput.x(false);
        }
        {
            // The end date starts as the construction date, and updateTimes keeps moving it while
            // the end control is off.
            editEndDateInput.y(1);
            editEndDateInput.a(new Date());
            editEndDateInput.x(false);
        }
        {
            com.codename1.k.f dateTimeFormat = new com.codename1.k.f("MMMM dd, yyyy, hh:mm aa");
            editEndDateTimeInput.y(3);
            editEndDateTimeInput.a(new Date());
            editEndDateTimeInput.a(dateTimeFormat);
            editEndDateTimeInput.x(false);
        }
        // Every start input triggers checkStartBeforeEnd with its matching end inputs. The
        // combined date-time pair is passed with null time inputs, so those checks take hour and
        // minute from co() alone.
        editStartTimeInput.g(evt -> checkStartBeforeEnd(activity, editEndDateInput, editEndTimeInput,
                editStartDateInput, editStartTimeInput));
        editStartTimeInput.j(true);

        editStartDateInput.g(evt -> checkStartBeforeEnd(activity, editEndDateInput, editEndTimeInput,
                editStartDateInput, editStartTimeInput));
        editStartDateTimeInput.g(evt -> checkStartBeforeEnd(activity, editEndDateTimeInput, null,
                editStartDateTimeInput, null));

        // End inputs trigger checkEndBeforeStart, which applies the same rule; the pairing mirrors
        // the start listeners.
        editEndTimeInput.g(evt -> checkEndBeforeStart(activity, editEndDateInput, editEndTimeInput,
                editStartDateInput, editStartTimeInput));
        editEndTimeInput.j(true);

        editEndDateInput.g(evt -> checkEndBeforeStart(activity, editEndDateInput, editEndTimeInput,
                editStartDateInput, editStartTimeInput));
        editEndDateTimeInput.g(evt -> checkEndBeforeStart(activity, editEndDateTimeInput, null,
                editStartDateTimeInput, null));

        if (com.codename1.s.u.c().j(3)) {
            endTimeField = editEndDateTimeInput;
        } else {
            endTimeField = com.codename1.s.e.d.a(2, editEndTimeInput, editEndDateInput);
        }

            /* SEPARATORS */
        separator1 = new com.codename1.s.ai(" ");
        separator1.a("Seperator");
        separator2 = new com.codename1.s.ai(" ");
        separator2.a("Seperator");
        separator3 = new com.codename1.s.ai(" ");
        separator3.a("Seperator");
        separator4 = new com.codename1.s.ai(" ");
        separator4.a("Seperator");

        separator5 = new com.codename1.s.ai(" ");
        separator5.a("Seperator");

            /* ASSEMBLE THE UI */
            /*CENTER CONTAINER*/
        if (ScheduleService.DEFAULT.isValid("ShowHideEditStartTimeForMobile")) {
            centerContainer.q(separator2).q(editStartTime);
        }
        // The start field, the clock and the end field are always placed, in this order, after any
        // header and navigation row.
        centerContainer.q(startTimeField).q(separator3).q(com.codename1.s.e.c.d(clockLabel));
        if (ScheduleService.DEFAULT.isValid("ShowHideEditEndTimeForMobile")) {
            centerContainer.q(separator4).q(editEndTime);
        }
        centerContainer.q(separator5).q(endTimeField);



        // Snapshot of the start date and minute taken before any edit; onEditStartTimeToggled
        // restores from it, and finishActivity passes it on to BillingCodeForm.
        final Activity originalActivity = new Activity();
        originalActivity.setDate(activity.getDate());
        originalActivity.setMinuteOfDay(activity.getMinuteOfDay());
        editStartTime.g(EditStartTimeListener.create(this, editStartTimeInput, editStartDateInput, editStartDateTimeInput, activity, originalActivity));

        new Activity();
        // Each change sets x on all three end inputs to the control's J(), so whichever
        // arrangement is on screen follows it.
        editEndTime.g(evt -> {
            editEndTimeInput.x(editEndTime.J());
            editEndDateInput.x(editEndTime.J());
            editEndDateTimeInput.x(editEndTime.J());
            if (!editEndTime.J()) {
                // Editing turned off: the end goes back to the current time
                Calendar.getInstance().setTime(new Date());
                // A non-null as() on the separate time input selects the date and time pair;
                // otherwise only the combined input is reset to now.
                if (editEndTimeInput.as() != null) {
                    editEndDateInput.a(new Date());
                    // The minute comes from the shared calendar, which updateTimes or the
                    // constructor last set.
                    editEndTimeInput.z(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE));
                } else {
                    editEndDateTimeInput.a(new Date());
                }
            }
        });

            /* TIMER */
        // Keeps the clock and the default end time current
        updateTimes(calendar, activity, clockLabel,
                editEndTime,
                editEndTimeInput, editEndDateInput, editEndDateTimeInput,
                editStartTimeInput, editStartDateInput, editStartDateTimeInput);
        {
            // The same updateTimes call is handed to e.a with 600, true and this form, after the
            // direct call above, so the clock and end fields are filled as soon as the form is
            // built.
            com.codename1.s.k.e.a(
                    600, true,
                    this,
                    () -> updateTimes(calendar, activity, clockLabel,
                            editEndTime,
                            editEndTimeInput, editEndDateInput, editEndDateTimeInput,
                            editStartTimeInput, editStartDateInput, editStartDateTimeInput)
            );

        }

        /* FINISH THE ACTIVITY */
        finishButton = new f_2("Finish Activity");
        // Styled here but appended last, below the end field and separator1, after buildMenu.
        FormUtils.styleComponents(finishButton);
        finishButton.u(1);

        f_2 newActivityButton = new f_2("New Activity");
        // Built with the same icon size as the navigation button.
        com.codename1.s.y.a(newActivityButton, '\ue876', iconSize);
        FormUtils.styleComponents(newActivityButton);
        newActivityButton.u(1);


        // Taken once when the form is built and passed through to finishActivity on each click.
        com.codename1.s.z previousForm = com.codename1.s.u.c().B();
        com.codename1.s.x noticeFont = com.codename1.s.x.c("native:MainBold", "native:MainBold").a(com.codename1.s.u.c().a(3, true), 0);

        new com.codename1.s.g.g(16123398, 0, noticeFont, (byte) 0);

        finishButton.g(evt -> {
            // With neither control on, all inputs are passed as null; because finishActivity reads
            // inputs only behind editStartTime.J() and editEndTime.J(), the activity keeps its
            // current start and end.
            if (!editStartTime.J() && !editEndTime.J()) {
                finishActivity(activity, originalActivity, previousForm, null, null, null, null);
            } else {
                // checkStartTime and checkEndTime compute the same comparison, so for the same
                // inputs both blocks reach the same code. With both controls on, a passing start
                // check does nothing itself and the end block below makes the single
                // finishActivity call.
                if (editStartTime.J()) {
                    if (com.codename1.s.u.c().j(3)) {
                        // Only case 0 can lead to finishActivity here, and only when the end
                        // control is off.
                        switch (checkStartTime(activity, editEndDateTimeInput, null, editStartDateTimeInput, null)) {
                            case 0:
                                Calendar.getInstance().setTime(editStartDateTimeInput.co());
                                if (!editEndTime.J()) {
                                    finishActivity(activity, originalActivity, previousForm,
                                            editEndDateTimeInput, null, editStartDateTimeInput, null);
                                }
                                break;
                            case 1:
                                com.codename1.f.m.a("End time cannot be after the current date/time", 4000);
                                break;
                            default:
                                com.codename1.f.m.a("End time must be after start date/time of the Activity", 4000);
                                break;
                        }
                    } else if (checkStartTime(activity, editEndDateInput, editEndTimeInput,
                            editStartDateInput, editStartTimeInput) == 0) {
                        if (!editEndTime.J()) {
                            finishActivity(activity, originalActivity, previousForm,
                                    editEndDateInput, editEndTimeInput, editStartDateInput, editStartTimeInput);
                        }
                    } else if (checkStartTime(activity, editEndDateInput, editEndTimeInput,
                            editStartDateInput, editStartTimeInput) == 1) {
                        com.codename1.f.m.a(" End time cannot be after the current date/time ", 4000);
                    } else {
                        com.codename1.f.m.a("End time must be after start date/time of the Activity", 4000);
                    }
                }
                // Runs regardless of the start block's outcome; in the combined-input path a
                // failing result returns at once, while the separate-input path ends after its
                // message.
                if (editEndTime.J()) {
                    if (com.codename1.s.u.c().j(3)) {
                        switch (checkEndTime(activity, editEndDateTimeInput, null, editStartDateTimeInput, null)) {
                            case 0:
                                Calendar.getInstance().setTime(editEndDateTimeInput.co());
                                finishActivity(activity, originalActivity, previousForm,
                                        editEndDateTimeInput, null, editStartDateTimeInput, null);
                                break;
                            case 1:
                                com.codename1.f.m.a("End time cannot be after the current date/time", 4000);
                                return;
                            default:
                                com.codename1.f.m.a("End time must be after start date/time of the Activity", 4000);
                                return;
                        }
                    } else if (checkEndTime(activity, editEndDateInput, editEndTimeInput,
                            editStartDateInput, editStartTimeInput) == 0) {
                        finishActivity(activity, originalActivity, previousForm,
                                editEndDateInput, editEndTimeInput, editStartDateInput, editStartTimeInput);
                    } else if (checkEndTime(activity, editEndDateInput, editEndTimeInput,
                            editStartDateInput, editStartTimeInput) == 1) {
                        com.codename1.f.m.a(" End time cannot be after the current date/time ", 4000);
                    } else {
                        com.codename1.f.m.a("End time must be after start date/time of the Activity", 4000);
                    }
                }
            }
        });

        // Finishes with null inputs and a null theme, so edited field values are not applied even
        // when a toggle is on. Then it opens StartActivityForm for the same appointment.
        newActivityButton.g(evt -> {
            // finishActivity itself ends by calling cn() on a new BillingCodeForm or
            // StartActivityForm, so this StartActivityForm is created after that one.
            finishActivity(activity, originalActivity, null, null, null, null, null);
            new StartActivityForm(activity.getAppointmentId()).cn();
        });

        FormUtils.buildMenu(this);

        // Appended after every other control, so finish sits at the bottom.
        centerContainer.q(separator1).q(finishButton);

    }

    /**
     * "Edit Start Time" toggled: enables the start inputs; on, the activity takes their values; off,
     * it gets the original start back.
     */
    static void onEditStartTimeToggled(EditActivityForm form, com.codename1.s.i.k editStartTimeInput, com.codename1.s.i.k editStartDateInput,
            com.codename1.s.i.k editStartDateTimeInput, Activity activity, Activity originalActivity, com.codename1.s.b.a_2 evt) {
        // All three inputs follow J(), so whichever arrangement is on screen changes together with
        // the control.
        editStartTimeInput.x(form.editStartTime.J());
        editStartDateInput.x(form.editStartTime.J());
        editStartDateTimeInput.x(form.editStartTime.J());
        if (form.editStartTime.J()) {
            // A non-null as() on the separate time input selects the pair; the date is copied only
            // when the date input's as() is also non-null, otherwise the activity keeps its old
            // date with the new minute.
            if (editStartTimeInput.as() != null) {
                activity.setMinuteOfDay(editStartTimeInput.cr());
                if (editStartDateInput.as() != null) {
                    activity.setDate(editStartDateInput.co());
                }
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(editStartDateTimeInput.co());
                activity.setDate(editStartDateTimeInput.co());
                // Minute of day from the combined input; for example 14:35 gives 14*60+35 = 875.
                activity.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
            }
        } else {
            // Editing turned off: go back to the activity's original start
            activity.setDate(originalActivity.getDate());
            activity.setMinuteOfDay(originalActivity.getMinuteOfDay());
            // Writes the restored start back into the inputs so they show it, choosing the pair or
            // the combined input by the same as() test.
            if (editStartTimeInput.as() != null) {
                editStartDateInput.a(activity.getDate());
                editStartTimeInput.z(activity.getMinuteOfDay());
            } else {
                editStartDateTimeInput.a(activity.getDate());
            }
        }
    }

    /**
     * Sets c_(true) on each control that disableEditing sets c_(false) on, then lays the form out
     * again. It also clears the activity's appointment id, so a caller that needs the id must read
     * it first, as returnFromBillingCodes does.
     */
    public void enableEditing(Activity activity) {
        if (apptHeader != null) {
            apptHeader.c_(true);
        }

        if (navigateButton != null) {
            navigateButton.c_(true);
        }
        finishButton.c_(true);

        clockLabel.c_(true);
        editStartTime.c_(true);
        editEndTime.c_(true);
        startTimeField.c_(true);
        endTimeField.c_(true);

        // Clears the appointment id. disableEditing does not restore it.
        activity.setAppointmentId(null);
        refreshLayout();
    }

    /**
     * Back from BillingCodeForm: turns on again the controls disableEditing turned off, keeps the
     * appointment id the finish is filed under, and shows this form.
     */
    public void returnFromBillingCodes(Activity activity) {
        // Read before enableEditing, which sets the id to null.
        String appointmentId = activity.getAppointmentId();
        enableEditing(activity);
        // Must come after enableEditing; restoring earlier would be undone by it.
        activity.setAppointmentId(appointmentId);
        cm();
    }

    /** Lays the form out again after the controls changed. */
    private void refreshLayout() {
        centerContainer.N();
    }

    /** Repaints the clock after a time check or a new clock text. */
    private void refreshErrorState() {
        clockLabel.aT();
    }

    /**
     * Counterpart of enableEditing without the relayout and without touching the appointment id;
     * finishActivity calls it before moving on to the next form.
     */
    public void disableEditing() {
        if (apptHeader != null) {
            apptHeader.c_(false);
        }

        if (navigateButton != null) {
            navigateButton.c_(false);
        }
        finishButton.c_(false);

        clockLabel.c_(false);
        editStartTime.c_(false);
        editEndTime.c_(false);
        startTimeField.c_(false);
        endTimeField.c_(false);
    }

    /**
     * Refreshes the clock text and, while the end control's J() is false, moves all end inputs to
     * now. The constructor calls it once and then passes it to e.a; the editEndTime parameter here
     * is the same object as the field.
     */
    private void updateTimes(Calendar calendar, Activity activity,
            com.codename1.s.ai clockLabel,
            k_2 editEndTime,
            com.codename1.s.i.k endTimeInput, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endDateTimeInput,
            com.codename1.s.i.k startTimeInput, com.codename1.s.i.k startDateInput, com.codename1.s.i.k startDateTimeInput) {
        // Picks the combined inputs or the separate pair the same way the constructor placed them,
        // so the duration is read from what is shown.
        if (com.codename1.s.u.c().j(3)) {
            String timeStr = FormUtils.formatDuration(getDurationMinutes(activity, endDateTimeInput, null, editStartTime.J(), editEndTime.J(), startDateTimeInput, null));
            // A duration text containing "-" leaves the clock as it was.
            if (!timeStr.contains("-")) {
                if (!timeStr.equals(clockLabel.bY())) {
                    // While hasTimeError holds, the new text is dropped but the repaint still
                    // runs, so the last text written stays until a check passes.
                    if (!hasTimeError) {
                        clockLabel.c(timeStr);
                    }
                    refreshErrorState();
                }
            }
        } else {
            String timeStr = FormUtils.formatDuration(getDurationMinutes(activity, endDateInput, endTimeInput, editStartTime.J(), editEndTime.J(), startDateInput, startTimeInput));
            if (!timeStr.contains("-")) {
                if (!timeStr.equals(clockLabel.bY())) {
                    if (!hasTimeError) {
                        clockLabel.c(timeStr);
                    }
                    refreshErrorState();
                }
            }
        }
        // While the end time isn't being edited, the end fields follow the current time
        if (editEndTime.J() == false) {
            // One Date for all three end inputs, so the time, date and combined values agree.
            Date d = new Date();
            // The end toggle listener reads this shared calendar back when its control is switched
            // off.
            calendar.setTime(d);
            endTimeInput.z(calendar.get(Calendar.HOUR_OF_DAY) * 60
                    + calendar.get(Calendar.MINUTE));
            endDateInput.a(d);
            endDateTimeInput.a(d);

            endTimeInput.aT();
            endDateInput.aT();
            endDateTimeInput.aT();
        }
    }

    /**
     * Finish Activity action: applies the edited times and leaves the form.
     */
    private void finishActivity(Activity activity, Activity originalActivity, com.codename1.s.z previousForm, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput, com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Exact title match ignoring case, without trimming.
        if ("Interpreting".equalsIgnoreCase(activity.getTitle())) {
            if (editStartTime.J() == true) {
                // In this path startDateInput carries the combined date-time input, so both the
                // date and the minute of day come from its co().
                if (com.codename1.s.u.c().j(3)) {
                    if (startDateInput != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(startDateInput.co());
                        activity.setDate(startDateInput.co());
                        activity.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                    }
                } else if (startTimeInput != null) {
                    // Separate-input path: the minute comes from cr(), and the date is set only
                    // when a date input was passed.
                    activity.setMinuteOfDay(startTimeInput.cr());
                    if (startDateInput != null) {
                        activity.setDate(startDateInput.co());
                    }
                }
            }
            // The end is applied the same way, into endDate and endMinuteOfDay.
            if (editEndTime.J() == true) {
                if (com.codename1.s.u.c().j(3)) {
                    if (endDateInput != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDateInput.co());
                        activity.setEndDate(endDateInput.co());
                        activity.setEndMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                    }
                } else if (endTimeInput != null) {
                    activity.setEndMinuteOfDay(endTimeInput.cr());
                    if (endDateInput != null) {
                        activity.setEndDate(endDateInput.co());
                    }
                }
            }

            // Controls get c_(false) before BillingCodeForm takes over. This branch makes no
            // ScheduleService call, and returnFromBillingCodes reverses the controls.
            disableEditing();
            // The same activity is passed as first and third argument, along with originalActivity
            // and the current editStartTime.J().
            final BillingCodeForm billingCodeForm = new BillingCodeForm(activity, originalActivity, activity, true, editStartTime.J());
            billingCodeForm.cn();
        } else {
            // Only an edited start is saved through saveActivity before completion. The end
            // fields are applied afterwards and reach ScheduleService only through
            // finishActivity.
            if (editStartTime.J() == true) {
                if (com.codename1.s.u.c().j(3)) {
                    if (startDateInput != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(startDateInput.co());
                        activity.setDate(startDateInput.co());
                        activity.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                    }
                } else if (startTimeInput != null) {
                    activity.setMinuteOfDay(startTimeInput.cr());
                    if (startDateInput != null) {
                        activity.setDate(startDateInput.co());
                    }
                }

                // The edited start is saved before the end fields are copied, so saveActivity sees
                // the old end.
                ScheduleService.DEFAULT.saveActivity(activity);
                ScheduleService.DEFAULT.getLocalActivities(activity.getAppointmentId());
            }
            if (editEndTime.J() == true) {
                if (com.codename1.s.u.c().j(3)) {
                    if (endDateInput != null) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTime(endDateInput.co());
                        activity.setEndDate(endDateInput.co());
                        activity.setEndMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                    }
                } else if (endTimeInput != null) {
                    activity.setEndMinuteOfDay(endTimeInput.cr());
                    if (endDateInput != null) {
                        activity.setEndDate(endDateInput.co());
                    }
                }
            }
            // Called on every finish in this branch, whether or not either control was on.
            ScheduleService.DEFAULT.finishActivity(activity, true, 0.0, 0.0);

            // The refresh and the next form both depend on the appointment id; a null id leads to
            // a StartActivityForm built with null.
            if (activity.getAppointmentId() != null) {
                // The Appointment is built only to carry the id into getLocalActivities.
                Appointment appointment = new Appointment();
                appointment.setId(activity.getAppointmentId());
                appointment.setNumber(activity.getAppointmentNumber());
                ScheduleService.DEFAULT.getLocalActivities(appointment.getId());
            }

            // Message built from the title, for example "Success: Driving Activity is Finished".
            com.codename1.f.m.a("Success: " + activity.getTitle() + " Activity is Finished", 4000);

            // In both branches, disableEditing runs before the next form is shown.
            if (activity.getAppointmentId() != null) {
                StartActivityForm activityForm = new StartActivityForm(activity.getAppointmentId());
                disableEditing();
                activityForm.cn();
            } else {
                disableEditing();

                StartActivityForm activityForm = new StartActivityForm(null);
                activityForm.cn();
            }
        }
    }

    /**
     * Minutes since the start, or from start to end while the end time is being edited.
     */
    private int getDurationMinutes(Activity activity, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput, boolean startDateEnabled, boolean endDateEnabled, com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Start instant: the date comes from co(); when a separate time input is given, its hour
        // and minute replace the date's, while seconds and milliseconds stay from co().
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(startDateInput.co());
        if (startTimeInput != null) {
            dateCal.set(Calendar.HOUR_OF_DAY, startTimeInput.cr() / 60);
            dateCal.set(Calendar.MINUTE, startTimeInput.cr() % 60);
        }

        if (endDateEnabled == false) {
            // Elapsed time since the start: a start of 09:15:00 with now at 10:00:30 gives
            // 2,730,000 ms / 60000 = 45 minutes, truncated; a start in the future gives a negative
            // count.
            return (int) ((System.currentTimeMillis() - dateCal.getTime().getTime()) / 60000L);
        }

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateInput.co());
        if (endTimeInput != null) {
            endCal.set(Calendar.HOUR_OF_DAY, endTimeInput.cr() / 60);
            endCal.set(Calendar.MINUTE, endTimeInput.cr() % 60);
        }
        // Each instant is floored to whole minutes before subtracting, so 09:15:50 to 10:45:10
        // counts 90 minutes, not 89.
        return (int) (endCal.getTime().getTime() / 60000L - dateCal.getTime().getTime() / 60000L);
    }

    private void checkStartBeforeEnd(Activity activity, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput,
            com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Cleared first, so a passing check lifts an earlier error and updateTimes writes clock
        // text again.
        hasTimeError = false;

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDateInput.co());
        if (startTimeInput != null) {
            startCal.set(Calendar.HOUR_OF_DAY, startTimeInput.cr() / 60);
            startCal.set(Calendar.MINUTE, startTimeInput.cr() % 60);
        }
        long startDateMillis = startCal.getTime().getTime();

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateInput.co());
        if (endTimeInput != null) {
            endCal.set(Calendar.HOUR_OF_DAY, endTimeInput.cr() / 60);
            endCal.set(Calendar.MINUTE, endTimeInput.cr() % 60);
        }
        long endDateMillis = endCal.getTime().getTime();

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());

        // Each instant is floored to whole minutes, so an end within the current minute gives
        // minutesAfterNow 0, which passes.
        long endDateMinutes = endDateMillis / 60000L;
        long minutesAfterStart = endDateMinutes - startDateMillis / 60000L;
        long minutesAfterNow = endDateMinutes - nowCal.getTime().getTime() / 60000L;

        com.codename1.s.x titleFont =
                com.codename1.s.x.c("native:MainBold", "native:MainBold")
                        .a(com.codename1.s.u.c().a(3, true), 0);
        new com.codename1.s.g.g(16123398, 0, titleFont, (byte) 0);

        // The end must lie after the start and not in the future
        if (minutesAfterStart <= 0L || minutesAfterNow > 0L) {
            // An end that is both not after the start and in the future gets the "must be after
            // start" message. Example: start 10:00, end 11:00, now 10:40 gives 60 and 20, the
            // future message; start 10:00, end 09:30 gives -30, the start message.
            if (minutesAfterNow > 0L && minutesAfterStart > 0L) {
                hasTimeError = true;
                com.codename1.f.m.a(" End time cannot be after the current date/time ", 4000);
            } else {
                hasTimeError = true;
                com.codename1.f.m.a(" End time must be after start date/time of the Activity ", 4000);
            }
        }
        // Runs on pass and failure alike.
        refreshErrorState();
    }

    private void checkEndBeforeStart(Activity activity, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput,
            com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Same rule and messages as checkStartBeforeEnd; only the order in which the end and start
        // instants are built differs.
        hasTimeError = false;

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateInput.co());
        if (endTimeInput != null) {
            endCal.set(Calendar.HOUR_OF_DAY, endTimeInput.cr() / 60);
            endCal.set(Calendar.MINUTE, endTimeInput.cr() % 60);
        }
        long endDateMillis = endCal.getTime().getTime();

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDateInput.co());
        if (startTimeInput != null) {
            startCal.set(Calendar.HOUR_OF_DAY, startTimeInput.cr() / 60);
            startCal.set(Calendar.MINUTE, startTimeInput.cr() % 60);
        }

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());

        long endDateMinutes = endDateMillis / 60000L;
        long minutesAfterStart = endDateMinutes - startCal.getTime().getTime() / 60000L;
        long minutesAfterNow = endDateMinutes - nowCal.getTime().getTime() / 60000L;

        com.codename1.s.x titleFont =
                com.codename1.s.x.c("native:MainBold", "native:MainBold")
                        .a(com.codename1.s.u.c().a(3, true), 0);
        new com.codename1.s.g.g(16123398, 0, titleFont, (byte) 0);

        // The end must lie after the start and not in the future
        if (minutesAfterStart <= 0L || minutesAfterNow > 0L) {
            // Same split as in checkStartBeforeEnd.
            if (minutesAfterNow > 0L && minutesAfterStart > 0L) {
                hasTimeError = true;
                com.codename1.f.m.a(" End time cannot be after the current date/time ", 4000);
            } else {
                hasTimeError = true;
                com.codename1.f.m.a(" End time must be after start date/time of the Activity ", 4000);
            }
        }
        refreshErrorState();
    }

    /**
     * Returns 0 when the times are valid, 1 when the end is in the future,
     * 2 when the end is not after the start.
     */
    private int checkEndTime(Activity activity, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput,
            com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Unlike the listener checks, this leaves hasTimeError and the clock alone and only
        // returns a code.
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateInput.co());
        if (endTimeInput != null) {
            endCal.set(Calendar.HOUR_OF_DAY, endTimeInput.cr() / 60);
            endCal.set(Calendar.MINUTE, endTimeInput.cr() % 60);
        }
        long endDateMillis = endCal.getTime().getTime();

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDateInput.co());
        if (startTimeInput != null) {
            startCal.set(Calendar.HOUR_OF_DAY, startTimeInput.cr() / 60);
            startCal.set(Calendar.MINUTE, startTimeInput.cr() % 60);
        }

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());

        long endDateMinutes = endDateMillis / 60000L;
        long minutesAfterStart = endDateMinutes - startCal.getTime().getTime() / 60000L;
        long minutesAfterNow = endDateMinutes - nowCal.getTime().getTime() / 60000L;

        // Example: start 09:00, end 10:00, now 10:30 gives 60 and -30, so 0; with now at 09:45 it
        // gives 60 and 15, so 1; an end at 08:30 gives -30, so 2, whatever now is.
        if (minutesAfterStart > 0L && minutesAfterNow <= 0L) {
            return 0;
        }
        if (minutesAfterNow > 0L && minutesAfterStart > 0L) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns 0 when the times are valid, 1 when the end is in the future,
     * 2 when the end is not after the start.
     */
    final int checkStartTime(Activity activity, com.codename1.s.i.k endDateInput, com.codename1.s.i.k endTimeInput,
            com.codename1.s.i.k startDateInput, com.codename1.s.i.k startTimeInput) {
        // Same computation as checkEndTime, building the start instant first; for equal inputs
        // both return the same code.
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDateInput.co());
        if (startTimeInput != null) {
            startCal.set(Calendar.HOUR_OF_DAY, startTimeInput.cr() / 60);
            startCal.set(Calendar.MINUTE, startTimeInput.cr() % 60);
        }
        long startDateMillis = startCal.getTime().getTime();

        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDateInput.co());
        if (endTimeInput != null) {
            endCal.set(Calendar.HOUR_OF_DAY, endTimeInput.cr() / 60);
            endCal.set(Calendar.MINUTE, endTimeInput.cr() % 60);
        }
        long endDateMillis = endCal.getTime().getTime();

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(new Date());

        long endDateMinutes = endDateMillis / 60000L;
        long minutesAfterStart = endDateMinutes - startDateMillis / 60000L;
        long minutesAfterNow = endDateMinutes - nowCal.getTime().getTime() / 60000L;

        if (minutesAfterStart > 0L && minutesAfterNow <= 0L) {
            return 0;
        }
        if (minutesAfterNow > 0L && minutesAfterStart > 0L) {
            return 1;
        }
        return 2;
    }
}
