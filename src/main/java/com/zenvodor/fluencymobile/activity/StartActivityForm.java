/*
 * Builds the screen for starting a new activity and then runs the start. The constructor reads
 * activity types and billing codes from ScheduleService.DEFAULT. If either is null, only the title
 * is set before openStartScreen runs. Otherwise it builds the start-time inputs, an appointment
 * button backed by appointments fetched for the schedule window, a No Appointment box and a start
 * button. The appointment fields are filled by the constructor's id match or by selectAppointment,
 * then read by the start handler, which starts the activity and opens EditActivityForm on the
 * running one.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.f_2;
import com.codename1.s.k_2;
import com.zenvodor.fluencymobile.model.Activity;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.Calendar;
import java.util.Date;

public class StartActivityForm extends BaseForm {

    /**
     * Starts at 4 and becomes 6.5 when u.c().W() is true in the constructor; it is passed to y.a
     * with the start button's icon.
     */
    private float iconSize = 4;
    /**
     * Set to true by AppointmentPickerListener when the button is pressed while appointments is
     * still null; nothing in this class resets it.
     */
    boolean pendingAppointmentLoad;
    /**
     * Describe the chosen appointment and are set together, either by the constructor's id match
     * or by selectAppointment. While appointmentNumber is null, the start handler treats the
     * appointment as not chosen.
     */
    String appointmentNumber, appointmentId, appointmentLabel;
    /**
     * Start of the chosen appointment. The start handler subtracts the new activity's start from
     * it to get the gap in minutes that can trigger the confirmation prompt.
     */
    Date appointmentDate;
    int appointmentStartMinutes;
    /**
     * Kept as a field for the start handler: when its J() is true, the entered start is compared
     * with the current time before anything starts.
     */
    k_2 editStartTimeCheckBox;
    /**
     * Holds startDateTimeField when u.c().j(3) is true, otherwise the result of
     * com.codename1.s.e.d.a(2, startMinuteField, startDateField). The start handler makes the same
     * j(3) check to pick which inputs to read.
     */
    com.codename1.s.n timeContainer;
    /**
     * Null until fetchAppointments returns, and still null if it returns null;
     * AppointmentPickerListener tests this before calling showAppointmentPicker.
     */
    Appointment[] appointments;
    /**
     * Set only through setAppointmentAddress; after a start with an appointment, it is copied to
     * the running activity.
     */
    private String appointmentAddress;

    /**
     * A non-null appointmentId preselects the unfinished appointment with that id in the fetched
     * list. Beyond the title, nothing is built when activity types or billing codes are missing.
     */
    public StartActivityForm(String appointmentId) {
        super("Activity", com.codename1.s.e.b_2.a());

        b("Activity");
        centerContainer.G(true);
        if (com.codename1.s.u.c().W()) {
            iconSize = 6.5f;
        }
        // A null argument leaves the field null, so the match loop below selects nothing.
        if (appointmentId != null) {
            this.appointmentId = appointmentId;
        }
        // When bY() returns "..." after super.cq(), the field calls c with "Tap to Select
        // Activity...". The start handler refuses that text, so the user has to choose a real
        // type.
        final com.codename1.s.i.k activityTypeField = new com.codename1.s.i.k() {

            @Override
            protected void cq() {
                super.cq();
                if (bY() != null && bY().equals("...")) {
                    c("Tap to Select Activity...");
                }
            }

        };
        
        // Six separate separator labels are made, so each spot between rows below has its own
        // component.
        com.codename1.s.ai seperatorLabel = new com.codename1.s.ai(" ");
                seperatorLabel.a("Seperator");
        com.codename1.s.ai seperatorLabel2 = new com.codename1.s.ai(" ");
                seperatorLabel2.a("Seperator");
        com.codename1.s.ai seperatorLabel3 = new com.codename1.s.ai(" ");
                seperatorLabel3.a("Seperator");
        com.codename1.s.ai seperatorLabel4 = new com.codename1.s.ai(" ");
                seperatorLabel4.a("Seperator");
        com.codename1.s.ai seperatorLabel5 = new com.codename1.s.ai(" ");
                seperatorLabel5.a("Seperator");
        com.codename1.s.ai seperatorLabel6 = new com.codename1.s.ai(" ");
                seperatorLabel6.a("Seperator");
                
        activityTypeField.y(4);

        activityTypeField.a("TextField");
        // A null list is taken to mean the user is not logged in. The whole build is skipped, and
        // the else branch at the end sends the user on through openStartScreen.
        String[] activityTypes = ScheduleService.DEFAULT.getActivityTypes(true);
        boolean loggedIn = true;
        if (activityTypes != null) {
            activityTypeField.a(activityTypes);
        } else {
            loggedIn = false;
        }
        if (loggedIn) {
            // Billing codes must also be present. A null result returns from the constructor right
            // after the message and openStartScreen, leaving startButton and all inputs unset.
            if (ScheduleService.DEFAULT.getBillingCodes(true) == null) {
                com.codename1.f.m.a("Re-Login to load Billing Codes...", '\ue002', 4000);
                openStartScreen();
                return;
            }
            // Created only after both checks pass, so on the early-return paths
            // editStartTimeCheckBox stays null.
            editStartTimeCheckBox = new k_2("Edit Start Time");

            editStartTimeCheckBox.k(true);
            editStartTimeCheckBox.l(com.codename1.s.u.c().a(6.5f));
            editStartTimeCheckBox.j(false);
            editStartTimeCheckBox.a("CheckArea");
            // Date input of the split layout, set to the current date.
            final com.codename1.s.i.k startDateField = new com.codename1.s.i.k();
            startDateField.y(1);
            startDateField.a(new Date());
            startDateField.x(false);
            startDateField.a("TextField");

            // Time input of the split layout, holding minutes since midnight; its value feeds both
            // the validation and the activity's minute of day.
            final com.codename1.s.i.k startMinuteField = new com.codename1.s.i.k();
            startMinuteField.y(2);
            startMinuteField.j(true);
            // The same Calendar is also handed to CurrentTimeRunnable and EditTimeToggleListener,
            // so all three share one instance.
            Calendar calendar = Calendar.getInstance();
            // Minutes since midnight from the current hour and minute; for example, 14:35 gives 14
            // * 60 + 35 = 875.
            int start = calendar.get(Calendar.HOUR_OF_DAY) * 60;
            start += calendar.get(Calendar.MINUTE);
            startMinuteField.z(start);
            startMinuteField.x(false);
            startMinuteField.a("TextField");

            // Combined input used when u.c().j(3) is true; it starts at the current moment and is
            // shown with sdf.
            final com.codename1.s.i.k startDateTimeField = new com.codename1.s.i.k();
            // Pattern: full month name, two-digit day and year, then the 12-hour hour, the minutes
            // and the am/pm marker.
            com.codename1.k.f sdf = new com.codename1.k.f("MMMM dd, yyyy, hh:mm aa");
            startDateTimeField.y(3);
            startDateTimeField.a(new Date());
            startDateTimeField.a(sdf);
            startDateTimeField.x(false);

            // Each input gets a listener built from this form and its fields. onStartTimeChanged
            // and onStartDateChanged below take the same argument sets and run validateStartTime.
            startDateTimeField.g(ValidateStartTimeListener.create(this, startDateTimeField));
            startDateField.g(ValidateStartDateListener.create(this, startDateField, startMinuteField));
            com.codename1.s.k.e.a(600, true, this, CurrentTimeRunnable.create(this, startDateField, calendar, startDateTimeField, startMinuteField));

            // The texts "Select Appointment..." and "-" remain until an appointment matches the id
            // below or is picked in the dialog. Both paths set the two texts through b and c.
            final com.codename1.f.g appointmentButton = new com.codename1.f.g("Select Appointment...");
            appointmentButton.c("-");
            appointmentButton.a("MultiButton");
            final k_2 chkNoAppointment = new k_2("No Appointment");
            // Here appointmentId is the constructor parameter, not the field. The argument is true
            // only when no appointment id was passed in.
            chkNoAppointment.j(appointmentId == null);
            chkNoAppointment.l(com.codename1.s.u.c().a(6.5f));
            chkNoAppointment.a("CheckArea");
            // The window ends getScheduleDays() times the milliseconds in a day after now. For
            // example, 2 gives 2 * 86,400,000 = 172,800,000 ms.
            appointments = ScheduleService.DEFAULT.fetchAppointments(new Date(), new Date(System.currentTimeMillis() + ScheduleService.DEFAULT.getScheduleDays() * 24 * 60 * 60 * 1000), ScheduleService.Scope.APPOINTMENTS, true);
            // Date-only pattern; showAppointmentPicker uses the same one, so preselected and
            // picked labels look the same.
            com.codename1.k.f fmt = new com.codename1.k.f("MMMM dd, yyyy");
            if (appointments != null) {
                // Null entries and null ids are skipped. If several unfinished appointments share
                // the id, the last one in the array wins. A match that is finished sets nothing,
                // so appointmentNumber stays null.
                for (int i = 0; i < appointments.length; i++) {
                    Appointment appointment = appointments[i];
                    if (appointment != null && appointment.getId() != null && this.appointmentId != null && this.appointmentId.equals(appointment.getId())) {
                        if (!appointment.isFinished()) {
                            appointmentButton.b(appointment.getNumber());
                            // The second text is the formatted start date, a space, then
                            // FormUtils.formatTimeOfDay of the start minute. The same string is
                            // kept in appointmentLabel for the confirmation message.
                            appointmentButton.c(fmt.a(appointment.getStart()) + " " + FormUtils.formatTimeOfDay(appointment.getStartMinute()));
                            appointmentNumber = appointment.getNumber();
                            appointmentLabel = fmt.a(appointment.getStart()) + " " + FormUtils.formatTimeOfDay(appointment.getStartMinute());
                            appointmentDate = appointment.getStart();
                            appointmentStartMinutes = appointment.getStartMinute();
                        }
                    }
                }
            }
            if (appointmentButton.as() != null) {
                appointmentButton.as().N();
            }

            if (pendingAppointmentLoad && com.codename1.s.u.c().B() == this) {
                showAppointmentPicker(appointmentButton);
            }
            // One Activity object serves every press of the start button, so values set during one
            // press are still there on the next. Its title is the type text at construction;
            // startActivity gets the text read at press time.
            final Activity a = new Activity();
            a.setTitle(activityTypeField.cp());

            // The toggle listener gets the minute, date and date-time inputs plus the shared
            // calendar.
            editStartTimeCheckBox.g(EditTimeToggleListener.create(this, startMinuteField, startDateField, startDateTimeField, calendar));

            appointmentButton.a(AppointmentPickerListener.create(this, appointmentButton));

            // Kept in a field so disableStartButton can reach it; c_(false) is also called on it
            // after a start that leaves a running activity.
            startButton = new f_2("Start Activity");
            com.codename1.s.y.a(startButton, '\uE5C8', iconSize);

            FormUtils.styleComponents(startButton);

            startButton.u(1);
            // Checks run in order: a running activity, an unselected type, then a missing
            // appointment, each ending in a message and a return. The handler then builds a's
            // start, compares it with now when Edit Start Time is on, may ask for confirmation,
            // starts the activity and opens EditActivityForm.
            startButton.g(new com.codename1.s.b.b_2() {
                @Override
                public void a(com.codename1.s.b.a_2 evt) {
                    // progress.cp() is called on every way out of the handler: before each
                    // message-and-return and before the running-activity lookup.
                    com.codename1.s.t progress = new com.codename1.f.d().c();
                    // Only one activity may run at a time, and this is checked before any input is
                    // read.
                    if (ScheduleService.DEFAULT.hasRunningActivity(true)) {
                        progress.cp();
                        com.codename1.f.m.a("Can't start an activity when another activity is running", 4000);
                        return;
                    }
                    if (activityTypeField != null && activityTypeField.bY() != null) {
                        String val = activityTypeField.bY();
                        // Both placeholder texts are compared ignoring case, so "select activity
                        // type" is refused too.
                        if ("Tap to Select Activity...".equalsIgnoreCase(val) || "Select Activity Type".equalsIgnoreCase(val)) {
                            progress.cp();
                            com.codename1.f.m.a("Please Select Activity Type", 4000);
                            return;
                        }
                    }
                    if (chkNoAppointment != null) {
                        // With No Appointment off, an appointment must have been matched or
                        // picked, or appointmentNumber is still null.
                        if (!chkNoAppointment.J() && StartActivityForm.this.appointmentNumber == null) {
                            progress.cp();
                            com.codename1.f.m.a("Please Select the Appointment", 4000);
                            return;
                        }
                    }
                    int checkHoursAppointment;
                    // Hours allowed between the new start and a non-Interpreting appointment:
                    // option 1 gives 1, 2 gives 2, 3 gives 4, and any other value gives 24.
                    switch (com.codename1.j.s.b("ActivityAlertOption", 2)) {
                        case 1:
                            checkHoursAppointment = 1;
                            break;
                        case 2:
                            checkHoursAppointment = 2;
                            break;
                        case 3:
                            checkHoursAppointment = 4;
                            break;
                        default:
                            checkHoursAppointment = 24;
                    }

                    int checkHoursInterpreting;
                    // Same mapping for Interpreting, read under its own option name with 1 instead
                    // of 2 as the second argument.
                    switch (com.codename1.j.s.b("InterpreterActivityAlertOption", 1)) {
                        case 1:
                            checkHoursInterpreting = 1;
                            break;
                        case 2:
                            checkHoursInterpreting = 2;
                            break;
                        case 3:
                            checkHoursInterpreting = 4;
                            break;
                        default:
                            checkHoursInterpreting = 24;
                    }

                    // a's start comes from the combined field when u.c().j(3) is true and from the
                    // split fields otherwise. This must happen before the edit check and the gap
                    // calculation, both of which depend on a's start.
                    if (chkNoAppointment != null) {
                        if (startDateField == null && startMinuteField == null) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(new Date());
                            a.setDate(new Date());
                            a.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                        } else {
                            // The minute of day is the combined value's hour and minute; for
                            // example, 9:05 gives 9 * 60 + 5 = 545, and seconds are dropped.
                            if (com.codename1.s.u.c().j(3)) {
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(startDateTimeField.co());
                                a.setDate(startDateTimeField.co());
                                a.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                            } else {
                                // Split layout: the date and the minute count are stored on a
                                // separately.
                                if (startDateField != null) {
                                    a.setDate(startDateField.co());
                                }
                                if (startMinuteField != null) {
                                    a.setMinuteOfDay(startMinuteField.cr());
                                } else {
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTime(startDateTimeField.co());
                                    a.setDate(startDateTimeField.co());
                                    a.setMinuteOfDay(cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE));
                                }
                            }
                        }
                        // With Edit Start Time on, the entered start may not be later than now; in
                        // that case compareStartTime returns -1 and the handler stops.
                        if (editStartTimeCheckBox.J()) {
                            if (com.codename1.s.u.c().j(3)) {
                                // A null minute field means the time of day is taken from the
                                // combined field's own Date.
                                if (compareStartTime(startDateTimeField, null) != 0) {
                                    progress.cp();
                                    com.codename1.f.m.a("Start time must be before current time", 4000);
                                    return;
                                }
                                // No Appointment on: a's appointment id and number are cleared,
                                // and startActivity gets null for both.
                                if (chkNoAppointment.J()) {
                                    a.setAppointmentId(null);
                                    a.setAppointmentNumber(null);
                                    ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), null, null, 0L, true, a, 0.0, 0.0);
                                } else {
                                    a.setAppointmentId(StartActivityForm.this.appointmentId);
                                    a.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                    // The gap runs to a's start, its date's day at the minute
                                    // passed to setMinuteOfDay. Whole minutes are compared
                                    // with hours * 60. For example, an appointment 300 minutes
                                    // later than a 240-minute threshold triggers the prompt.
                                    if (!("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                            && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursAppointment * 60)) {
                                        // In the edit branches, declining the prompt skips
                                        // startActivity but still goes on to the
                                        // running-activity lookup below. Appointment id and
                                        // number are already set by then.
                                        if (com.codename1.s.t.a("Are you sure?",
                                                "The start time for appointment "
                                                + StartActivityForm.this.appointmentNumber + " is "
                                                + StartActivityForm.this.appointmentLabel
                                                + ". Do you want to continue adding this activity ? ",
                                                "  Continue", "Cancel")) {
                                            ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                        }
                                    } else if (("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                            && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursInterpreting * 60)) {
                                        if (com.codename1.s.t.a("Are you sure?",
                                                "The start time for appointment "
                                                + StartActivityForm.this.appointmentNumber + " is "
                                                + StartActivityForm.this.appointmentLabel
                                                + ". Do you want to continue adding this activity ? ",
                                                "  Continue", "Cancel")) {
                                            ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                        }
                                    } else {
                                        // A gap within the threshold needs no prompt. For example,
                                        // an appointment 90 minutes after the start with a 2-hour
                                        // threshold gives 90 > 120, which is false.
                                        ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                    }
                                }
                            } else {
                                // Split layout: the date from startDateField is combined
                                // with the minute count from startMinuteField before
                                // comparing.
                                if (compareStartTime(startDateField, startMinuteField) != 0) {
                                    progress.cp();
                                    com.codename1.f.m.a("Start time must be before current time", 4000);
                                    return;
                                }
                                if (chkNoAppointment.J()) {
                                    a.setAppointmentId(null);
                                    a.setAppointmentNumber(null);
                                    ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), null, null, 0L, true, a, 0.0, 0.0);
                                } else {
                                    a.setAppointmentId(StartActivityForm.this.appointmentId);
                                    a.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                    if (!("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                            && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursAppointment * 60)) {
                                        if (com.codename1.s.t.a("Are you sure?",
                                                "The start time for appointment "
                                                + StartActivityForm.this.appointmentNumber + " is "
                                                + StartActivityForm.this.appointmentLabel
                                                + ". Do you want to continue adding this activity ? ",
                                                "  Continue", "Cancel")) {
                                            ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                        }
                                    } else if (("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                            && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursInterpreting * 60)) {
                                        if (com.codename1.s.t.a("Are you sure?",
                                                "The start time for appointment "
                                                + StartActivityForm.this.appointmentNumber + " is "
                                                + StartActivityForm.this.appointmentLabel
                                                + ". Do you want to continue adding this activity ? ",
                                                "  Continue", "Cancel")) {
                                            ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                        }
                                    } else {
                                        ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                    }
                                }
                            }
                        } else {
                            // Edit Start Time off: the start is not compared with now, so a keeps
                            // the start built above.
                            if (chkNoAppointment.J()) {
                                a.setAppointmentId(null);
                                a.setAppointmentNumber(null);
                                ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), null, null, 0L, true, a, 0.0, 0.0);
                            } else {
                                if (!("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                        && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursAppointment * 60)) {
                                    // In this branch, declining returns at once. Appointment id and
                                    // number are set only after the prompt is confirmed.
                                    if (!com.codename1.s.t.a("Are you sure?",
                                            "The start time for appointment "
                                            + StartActivityForm.this.appointmentNumber + " is "
                                            + StartActivityForm.this.appointmentLabel
                                            + ". Do you want to continue adding this activity ? ",
                                            "  Continue", "Cancel")) {
                                        progress.cp();
                                        return;
                                    }
                                    a.setAppointmentId(StartActivityForm.this.appointmentId);
                                    a.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                    ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                } else if (("Interpreting".equalsIgnoreCase(activityTypeField.cp()))
                                        && ((appointmentDate.getTime() - a.getStartTime()) / (1000 * 60) > checkHoursInterpreting * 60)) {
                                    if (!com.codename1.s.t.a("Are you sure?",
                                            "The start time for appointment "
                                            + StartActivityForm.this.appointmentNumber + " is "
                                            + StartActivityForm.this.appointmentLabel
                                            + ". Do you want to continue adding this activity ? ",
                                            "  Continue", "Cancel")) {
                                        progress.cp();
                                        return;
                                    }
                                    a.setAppointmentId(StartActivityForm.this.appointmentId);
                                    a.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                    ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                } else {
                                    // Within the threshold, the appointment id and number are set
                                    // and the activity starts without a prompt.
                                    a.setAppointmentId(StartActivityForm.this.appointmentId);
                                    a.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                    ScheduleService.DEFAULT.startActivity(activityTypeField.cp(), StartActivityForm.this.appointmentId, StartActivityForm.this.appointmentNumber, 0L, true, a, 0.0, 0.0);
                                }
                            }

                        }
                        // The follow-up steps run only if the start left a running activity. The
                        // second getRunningActivity call is the one handed to EditActivityForm.
                        progress.cp();
                        // The later steps run only when this lookup finds a running activity;
                        // otherwise the handler ends here.
                        Activity activity = ScheduleService.DEFAULT.getRunningActivity(true);
                        if (activity != null) {
                            // The appointment's address goes to the activity only when an
                            // appointment was chosen.
                            if (appointmentAddress != null && !chkNoAppointment.J()) {
                                activity.setAddress(appointmentAddress);
                            }
                            // The id and number are written again onto the running activity, which
                            // comes from its own lookup and not from a.
                            if (!chkNoAppointment.J()) {
                                activity.setAppointmentId(StartActivityForm.this.appointmentId);
                                activity.setAppointmentNumber(StartActivityForm.this.appointmentNumber);
                                ScheduleService.DEFAULT.getLocalActivities(activity.getAppointmentId());
                            } else {
                                activity.setAppointmentId(null);
                                activity.setAppointmentNumber(null);
                            }
                            // Same call that disableStartButton makes.
                            startButton.c_(false);
                            com.codename1.j.s.a("billingPref", "");
                            new EditActivityForm(ScheduleService.DEFAULT.getRunningActivity(true)).cn();
                        }
                    }
                }
            });

            FormUtils.buildMenu(this);
            // Blank label that takes the appointment button's place while No Appointment is
            // checked.
            final com.codename1.s.ai container = new com.codename1.s.ai(" ");

            com.codename1.s.n.a(new com.codename1.s.n[]{appointmentButton, container});
            // The box's listener exchanges appointmentButton and container on each change, so both
            // must exist even though only one is added.
            chkNoAppointment.g(NoAppointmentListener.create(chkNoAppointment, appointmentButton, container));

            // Same u.c().j(3) check as the start handler, so the inputs shown are the ones it
            // reads.
            if (com.codename1.s.u.c().j(3)) {
                timeContainer = startDateTimeField;
            } else {
                timeContainer = com.codename1.s.e.d.a(2, startMinuteField, startDateField);
            }
            // Each check box is added only when its isValid flag is true. A box left out still
            // exists, and the start handler still reads its J().
            if(ScheduleService.DEFAULT.isValid("ShowHideEditStartTimeForMobile")){
            centerContainer.q(editStartTimeCheckBox).q(seperatorLabel);
            }
            // The time input is always added, even when the Edit Start Time box is left out.
            centerContainer.q(timeContainer).q(seperatorLabel6);
            if(ScheduleService.DEFAULT.isValid("ShowHideNoAppointmentCheckBoxForMobile")){
             centerContainer.q(chkNoAppointment).q(seperatorLabel2);
}
            centerContainer.q(activityTypeField).q(seperatorLabel3);

            // Only one of appointmentButton and container is added. NoAppointmentListener exchanges
            // them later, so both must exist.
            if (!chkNoAppointment.J()) {
                centerContainer.q(appointmentButton);
            } else {
                centerContainer.q(container);
            }
            centerContainer.q(seperatorLabel4).q(startButton);
            centerContainer.N();
        } else {
            // Reached only when activity types were null.
            com.codename1.f.m.a("Re-Login to load Activity Types...", '\ue002', 4000);
            openStartScreen();
        }
    }

    /**
     * The event is not used; only the combined field is checked, with no minute field.
     */
    static void onStartTimeChanged(StartActivityForm form, com.codename1.s.i.k startDateTimeField, com.codename1.s.b.a_2 evt) {
        form.validateStartTime(startDateTimeField, null);
    }

    /**
     * Validates the split inputs: the day from dateField, and the hour and minute from
     * minutesField.
     */
    static void onStartDateChanged(StartActivityForm form, com.codename1.s.i.k dateField, com.codename1.s.i.k minutesField,
            com.codename1.s.b.a_2 evt) {
        form.validateStartTime(dateField, minutesField);
    }

    /**
     * Expects appointments to be non-null; AppointmentPickerListener checks this before calling.
     */
    public final void showAppointmentPicker(com.codename1.f.g appointmentButton) {
        // The dialog is built anew on each call from the current appointments array.
        com.codename1.s.t dlg = new com.codename1.s.t("Appointments", com.codename1.s.e.b_2.a());
        dlg.t().G(true);
        dlg.M(true);
        com.codename1.k.f fmt = new com.codename1.k.f("MMMM dd, yyyy");
        // Appointments whose isFinished() is true are skipped, so an empty array or an
        // all-finished list gives a dialog with no buttons.
        for (final Appointment appointment : appointments) {
            // running appointments cannot be picked
            if (!appointment.isFinished()) {
                com.codename1.f.g appButton = new com.codename1.f.g(appointment.getNumber());
                appButton.c(fmt.a(appointment.getStart()) + " " + FormUtils.formatTimeOfDay(appointment.getStartMinute()));
                appButton.a("MultiButton");
                dlg.q(appButton);
                // Each select listener carries the dialog, the appointment, the date format and
                // both buttons, all of which selectAppointment needs to copy the choice back.
                appButton.a(AppointmentSelectListener.create(this, dlg, appointment, fmt, appointmentButton, appButton));
            }
        }
        dlg.w(appointmentButton);
    }

    /**
     * The form's appointmentId is replaced by the picked appointment's id, so the id recorded on
     * start follows the appointment.
     */
    static void selectAppointment(StartActivityForm form, com.codename1.s.t dlg, Appointment appointment,
            com.codename1.k.f fmt, com.codename1.f.g appointmentButton, com.codename1.f.g appButton,
            com.codename1.s.b.a_2 evt) {
        // dlg.cp() runs first. Then all five appointment fields are overwritten together, so none
        // is left from an earlier choice.
        dlg.cp();
        form.appointmentId = appointment.getId();
        form.appointmentNumber = appointment.getNumber();
        form.appointmentLabel = fmt.a(appointment.getStart()) + " " + FormUtils.formatTimeOfDay(appointment.getStartMinute());
        form.appointmentDate = appointment.getStart();
        form.appointmentStartMinutes = appointment.getStartMinute();
        // The main button takes its texts from the picked button's b() and d(), which were built
        // with the same format in showAppointmentPicker.
        appointmentButton.b(appButton.b());
        appointmentButton.c(appButton.d());
    }


    /**
     * Only passes a message; it returns nothing and does not stop its caller. The entry is
     * dateField's value, with the hour and minute replaced when a minute field is given; for
     * example, 875 sets hour 14 and minute 35. Seconds and milliseconds stay as they were in the
     * date.
     */
    private void validateStartTime(com.codename1.s.i.k dateField, com.codename1.s.i.k minuteField) {
        Calendar selectedDateCal = Calendar.getInstance();
        selectedDateCal.setTime(dateField.co());
        if (minuteField != null) {
            selectedDateCal.set(Calendar.HOUR_OF_DAY, minuteField.cr() / 60);
            selectedDateCal.set(Calendar.MINUTE, minuteField.cr() % 60);

        }
        long entryTime = selectedDateCal.getTime().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        long currentTime = c.getTime().getTime();
        // Both times are cut to whole minutes since the epoch, so an entry in the current minute
        // does not count as after now.
        long nowMinutes = currentTime / (1000 * 60);
        long entryMinutes = entryTime / (1000 * 60);
        long minutesBeforeNow = nowMinutes - entryMinutes;
        if (minutesBeforeNow < 0) {
            com.codename1.f.m.a(" Start time must be before current time ", 4000);
        }
    }

    /**
     * Same calculation as validateStartTime, but it returns -1 when the entry's minute is later
     * than now's and 0 otherwise. For example, now at minute 1000 and the entry at 1001 gives 1000
     * - 1001 = -1, which is below zero, so the result is -1.
     */
    private int compareStartTime(com.codename1.s.i.k dateField, com.codename1.s.i.k minuteField) {
        Calendar selectedDateCal = Calendar.getInstance();
        selectedDateCal.setTime(dateField.co());
        if (minuteField != null) {
            selectedDateCal.set(Calendar.HOUR_OF_DAY, minuteField.cr() / 60);
            selectedDateCal.set(Calendar.MINUTE, minuteField.cr() % 60);

        }
        long entryTime = selectedDateCal.getTime().getTime();
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        long currentTime = c.getTime().getTime();
        long nowMinutes = currentTime / (1000 * 60);
        long entryMinutes = entryTime / (1000 * 60);
        long minutesBeforeNow = nowMinutes - entryMinutes;
        if (minutesBeforeNow < 0) {
            return -1;
        }
        return 0;
    }

    /**
     * Must be called before a start for the address to reach the running activity.
     */
    public void setAppointmentAddress(String appointmentAddress) {
        this.appointmentAddress = appointmentAddress;
    }
    /**
     * Assigned only when the constructor gets past both login checks; disableStartButton expects
     * it to be set.
     */
    f_2 startButton;

    public void disableStartButton() {
        startButton.c_(false);
    }

    /**
     * Picks the next form from com.codename1.j.s.b("LoginOption", 1): 2 opens AppointmentsForm
     * with the APPOINTMENTS scope, and any other value opens HomeScreen.
     */
    static void openStartScreen() {
        int loginOption = com.codename1.j.s.b("LoginOption", 1);
        if (loginOption == 2) {
            AppointmentsForm appointmentForm = new AppointmentsForm(false, true,
                    true, ScheduleService.Scope.APPOINTMENTS);
            appointmentForm.cn();
        } else {
            HomeScreen homeForm = new HomeScreen();
            homeForm.cn();
        }
    }
}
