/*
 * Builds a screen that lists appointments for one scope, grouped by day, with a date-range button,
 * a menu and, in APPOINTMENTS scope when enabled, a Start Activity button below the list. The
 * inner model fetches appointments from ScheduleService.DEFAULT between currentDate and an end
 * date. For each batch it emits a date header per day, "No Appointments" rows for days with
 * nothing, and one row per appointment, coloured by whether it has ended, has started or is still
 * upcoming. currentDate is the shared cursor: setDateRange and index 0 reset it, and each batch
 * moves it forward. DateRangeListener passes a picked range into setDateRange.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.c.a.a_2;
import com.codename1.k.f;
import com.codename1.s.ac;
import com.codename1.s.af;
import com.codename1.s.ai;
import com.codename1.s.f_2;
import com.codename1.s.n;
import com.codename1.s.y;
import com.zenvodor.fluencymobile.model.Appointment;
import com.zenvodor.fluencymobile.model.MenuItem;
import com.zenvodor.fluencymobile.model.ScheduleService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AppointmentsForm extends BaseForm {
    /**
     * Default of 4; the constructor raises it to 6.5 when u.c().W() is true, and the model's
     * textSize is derived from whichever value is set.
     */
    private float iconSize = 4;
    public AppointmentsForm(boolean showAccept, boolean showReject, boolean showNavigation, ScheduleService.Scope scope) {
        super(new com.codename1.s.e.a_2());
        if(com.codename1.s.u.c().W()){
            iconSize = 6.5f ;
        }
        // Passes to b() the label of each MenuItem whose key contains the scope name, ignoring
        // case; with no match nothing is passed, and with several matches each label is passed.
        for (MenuItem value : MenuItem.values()) {
            if (value.getKey().toLowerCase().indexOf(scope.toString().toLowerCase()) >= 0){
                b(value.getLabel());
            }
        }
        boolean offLine = ScheduleService.DEFAULT.isOffline();
        final AppointmentListModel model = new AppointmentListModel(showAccept, showReject, showNavigation, scope);
        // Wires the range picker to the model, so choosing dates ends in model.setDateRange.
        FormUtils.addDateRangeButton(this, DateRangeListener.create(model));
        FormUtils.buildMenu(this);
        model.G(true);
        centerContainer.b("Center", model);
        // The button is added only for APPOINTMENTS scope and only when the
        // "ShowHideNoAppointmentCheckBoxForMobile" setting is valid; it sits South of the list,
        // which is in Center.
        if(scope.equals(ScheduleService.Scope.APPOINTMENTS)
                && ScheduleService.DEFAULT.isValid("ShowHideNoAppointmentCheckBoxForMobile")){
            f_2 start = new f_2("Start Activity");
            y.a(start, '\ue85d', iconSize);
            FormUtils.styleComponents(start);
            centerContainer.b("South", start);
            start.g(StartActivityButtonListener.getInstance());
        }
        centerContainer.N();
        model.p();
    }

      class AppointmentListModel extends af {
        private  ac endedStyle;
        private  ac upcomingStyle;
        private  ac startedStyle;
        private Date startDate = new Date();
        /**
         * Cursor for the next fetch: it starts equal to startDate, each appointment's start moves
         * it, and it advances one day after every non-empty batch.
         */
        private Date currentDate = startDate;
        /**
         * Read once when the model is created, so it sees the iconSize set in the constructor;
         * creating the model earlier would freeze it at 4.
         */
        private final int textSize = com.codename1.s.u.c().a(iconSize );
        /**
         * When null, f() treats the range as open-ended and ends it getScheduleDays() days after
         * the current time.
         */
        private Date endDate = null;
          boolean showAccept;
          boolean showReject;
          boolean showNavigation;
        private final ScheduleService.Scope scope;

        public AppointmentListModel(boolean showAccept, boolean showReject,boolean showNavigation , ScheduleService.Scope scope) {
            this.showAccept = showAccept;
            this.showReject = showReject;
            this.showNavigation = showNavigation;
            this.scope = scope;
        }

        /**
         * Both dates are stored before the check, so a rejected range still replaces startDate and
         * endDate. Only a valid range resets currentDate and calls p(). Example: start 10 March
         * and end 9 March gives a negative diff, so only the 4000 ms message is shown and
         * currentDate is left as it was.
         */
        public void setDateRange(Date startDate, Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(endDate);
            //diff between end date and start date in millis
            long diff = ((endCalendar.getTime().getTime() - startCalendar.getTime().getTime()));
              // Equal dates give a diff of 0 and are accepted.
              if(diff >= 0){
                  currentDate = startDate;
                  com.codename1.f.m.a("Warning: Loading Appointments Please Wait...", '\ue002', 3000);
                  p();
              }
              else{
                  com.codename1.f.m.a(" End date must be after the Start Date in Date Range ", 4000);
              }

        }


        @Override
        public n[] f(int index, int amount) {
            // A negative index is clamped to 0, so it also restarts the cursor at startDate.
            if (index < 0) {
                index = 0;
            }
            if (index == 0) {
                currentDate = startDate;
            }
            f dfDate= new f("EEEE, MMMM dd, yyyy");
            Date end = endDate;
            // Ahead by getScheduleDays() days, since each unit is multiplied by 86,400,000 ms: 2
            // gives 172,800,000 ms.
            if (endDate == null) {
                end = new Date(System.currentTimeMillis() + ScheduleService.DEFAULT.getScheduleDays() * 24 * 60 * 60 * 1000);
            }
            boolean offLine = ScheduleService.DEFAULT.isOffline();
            Appointment[] appts = null;

            // Tries up to three fetches and stops at the first non-null result: two with false as
            // the last argument, then one with true.
            appts = ScheduleService.DEFAULT.fetchAppointments( currentDate, end, scope,false);
                if(appts == null) {
                    appts = ScheduleService.DEFAULT.fetchAppointments(currentDate, end, scope, false);
                }
                if(appts == null){
                    appts = ScheduleService.DEFAULT.fetchAppointments(currentDate, end, scope, true);
            }
            String currentDateStr = null;
            ArrayList<n> out = new ArrayList<n>();
            currentDateStr = dfDate.a(currentDate);
            // This header reaches the result only in the non-empty branch, because the null and
            // empty branches return rows of their own.
            out.add(new ai(currentDateStr, "Header"));
            if (appts == null ) {
                com.codename1.f.l refresh = new com.codename1.f.l("Re-Login or Refresh the Appointments");
                y.a(refresh, '\ue86a', 8);
                refresh.a("LoadAppointments");
                // Only the first request (index 0) shows the refresh entry; later requests get
                // null.
                return index <= 0 ? new n[]{com.codename1.s.e.a_2.c((n) refresh)} : null;
            } else if (appts.length == 0 ) {
               return index <= 0 ? new n[]{new ai("No Appointments", "Header")}
                        : null;
            } else {
                // If the first appointment is not on the cursor's day, the cursor's header gets a
                // "No Appointments" row. Example: the cursor is Monday and the first appointment
                // is Wednesday, so Monday is marked empty here and the loop below adds Tuesday and
                // Wednesday.
                if(appts.length > 0) {
                    String date = dfDate.a(appts[0].getStart());
                    if (!date.equals(currentDateStr)) {
                        out.add(new ai("No Appointments", "Header1"));
                    }
                }
                for(Appointment appointment : appts) {
                    // On a new day, add a header and a 'No Appointments' row for every skipped day in between.
                   String date = dfDate.a(appointment.getStart());
                    if (!date.equals(currentDateStr)) {

                        f sdf=new f("MMMM dd,yyyy");
                         sdf=new f("MM/dd/yyyy");
                        Date apptDate = FormUtils.truncateToDay(appointment.getStart());
                        Date today1 = FormUtils.truncateToDay(currentDate);
                        // Compares whole days since the epoch, found by integer division. Example:
                        // the cursor is on day 100 and the appointment on day 103, so 101 < 103 is
                        // true and the loop below emits days 101 and 102.
                        if ( (today1.getTime() / (1000L * 60 * 60 * 24)) + 1 < (apptDate.getTime() / (1000L * 60 * 60 * 24)))  {
                            // date difference between today and the date of this appointment > 1.
                            Calendar calendar1=Calendar.getInstance();
                            Date today = new Date(today1.getTime() + 1000 * 60 * 60 * 24);
                            calendar1.setTime(today);
                             // compensate for a one-hour daylight saving shift
                             int intDay=calendar1.get(Calendar.HOUR);
                             switch(intDay){
                                 case 11 :
                                     today = new Date(today1.getTime() + 1000 * 60 * 60 * 24 + 1000 * 60 * 60);
                                     break;
                                 case 1:
                                     today = new Date(today1.getTime() + 1000 * 60 * 60 * 24 -  1000 * 60 * 60);
                                     break;
                                 case 0:
                                     today = new Date(today1.getTime() + 1000 * 60 * 60 * 24);
                                     break;
                                 default:
                                     today = new Date(today1.getTime() + 1000 * 60 * 60 * 24);
                                     break;
                            }
                            // Emits a header and a "No Appointments" row for each day number below
                            // the appointment's, stepping 24 hours at a time.
                            while ( (today.getTime() / (1000L * 60 * 60 * 24))   < (apptDate.getTime() / (1000L * 60 * 60 * 24))){
                                out.add(new ai(dfDate.a(today), "Header"));
                                out.add(new ai("No Appointments", "Header1"));
                                today = new Date(today.getTime() + 1000 * 60 * 60 * 24);

                            }

                        }
                        // The cursor moves to this appointment's start, so later day checks and
                        // the final one-day advance are measured from it.
                        currentDate = appointment.getStart();
                        out.add(new ai(date, "Header"));
                        currentDateStr = date;
                    }
                    ac style = null;
                    // An end minute above -1 marks an appointment that has ended. It gets the
                    // green style, and its start time is not compared with now.
                    if(  appointment.getEndMinute() > -1){
                        // Each style is created on first use and then reused for every later row
                        // of this model.
                        if (endedStyle == null) {
                            endedStyle = ac.a(textSize, textSize, 0xff4caf50);
                        }
                        style = endedStyle;
                    } else {
                        Calendar currentDate = Calendar.getInstance();
                        Calendar apptDate = Calendar.getInstance();
                        apptDate.setTime(appointment.getStart());
                        // PRIVATE, PUBLIC and any other scope all use the same now-versus-start
                        // comparison and the same two styles.
                        if (scope.equals(ScheduleService.Scope.PRIVATE)) {
                            // Minute stamp with 31-day months and 12 such months a year: 15 March
                            // 09:30 is year*12*31*1440 + 4*31*1440 + 15*1440 + 570, so a January
                            // start comes after the December before it.
                            int currentTime = (currentDate.get(Calendar.YEAR)*12*31*1440 + (currentDate.get(Calendar.MONTH)+1)*31*1440 + currentDate.get(Calendar.DAY_OF_MONTH)*1440 + currentDate.get(Calendar.HOUR_OF_DAY)*60 + currentDate.get(Calendar.MINUTE));
                            int apptTime = (apptDate.get(Calendar.YEAR)*12*31*1440 + (apptDate.get(Calendar.MONTH)+1)*31*1440 + apptDate.get(Calendar.DAY_OF_MONTH)*1440 + apptDate.get(Calendar.HOUR_OF_DAY)*60 + apptDate.get(Calendar.MINUTE));
                            // A start at or before now gets startedStyle (255,140,0); a later
                            // start gets upcomingStyle.
                            if (currentTime >= apptTime) {
                                if (startedStyle == null) {
                                    startedStyle = ac.a(textSize, textSize, a_2.a(255, 140, 0));
                                }
                                style = startedStyle;
                            } else {
                                if (upcomingStyle == null) {
                                    upcomingStyle = ac.a(textSize, textSize, a_2.f);
                                }
                                style = upcomingStyle;
                            }
                        } else if (scope.equals(ScheduleService.Scope.PUBLIC)) {
                            int currentTime = (currentDate.get(Calendar.YEAR)*12*31*1440 + (currentDate.get(Calendar.MONTH)+1)*31*1440 + currentDate.get(Calendar.DAY_OF_MONTH)*1440 + currentDate.get(Calendar.HOUR_OF_DAY)*60 + currentDate.get(Calendar.MINUTE));
                            int apptTime = (apptDate.get(Calendar.YEAR)*12*31*1440 + (apptDate.get(Calendar.MONTH)+1)*31*1440 + apptDate.get(Calendar.DAY_OF_MONTH)*1440 + apptDate.get(Calendar.HOUR_OF_DAY)*60 + apptDate.get(Calendar.MINUTE));
                            if (currentTime >= apptTime) {
                                if (startedStyle == null) {
                                    startedStyle = ac.a(textSize, textSize, a_2.a(255, 140, 0));
                                }
                                style = startedStyle;
                            } else {
                                if (upcomingStyle == null) {
                                    upcomingStyle = ac.a(textSize, textSize, a_2.f);
                                }
                                style = upcomingStyle;
                            }
                        } else {
                            int currentTime = (currentDate.get(Calendar.YEAR)*12*31*1440 + (currentDate.get(Calendar.MONTH)+1)*31*1440 + currentDate.get(Calendar.DAY_OF_MONTH)*1440 + currentDate.get(Calendar.HOUR_OF_DAY)*60 + currentDate.get(Calendar.MINUTE));
                            int apptTime = (apptDate.get(Calendar.YEAR)*12*31*1440 + (apptDate.get(Calendar.MONTH)+1)*31*1440 + apptDate.get(Calendar.DAY_OF_MONTH)*1440 + apptDate.get(Calendar.HOUR_OF_DAY)*60 + apptDate.get(Calendar.MINUTE));
                            if (currentTime >= apptTime) {
                                if (startedStyle == null) {
                                    startedStyle = ac.a(textSize, textSize, a_2.a(255, 140, 0));
                                }
                                style = startedStyle;
                            } else {
                                if (upcomingStyle == null) {
                                    upcomingStyle = ac.a(textSize, textSize, a_2.f);
                                }
                                style = upcomingStyle;
                            }
                        }
                    }
                    // Ended rows show the end time. Other rows show the duration, either as raw
                    // minutes (e.g. "Duration: 90 Mins") when the setting is valid, or through
                    // formatHoursMinutes(90) when it is not.
                    String duration = ( appointment.getEndMinute() > -1 ? "End: " + FormUtils.formatTimeOfDay(appointment.getEndMinute())
                                                                    : (ScheduleService.DEFAULT.isValid("DurationInMinutesForAppointmentDetailsForMobile")
                                                                        ? "Duration: " + appointment.getDuration() + " Mins"
                                                                        : "Duration: " + FormUtils.formatHoursMinutes(appointment.getDuration())));
                    MultiButtonRow appt = new MultiButtonRow (appointment.getNumber(), style,
                            "Start: " + FormUtils.formatTimeOfDay(appointment.getStartMinute()),
                            duration);
                    if (ScheduleService.DEFAULT.isOffline()) {
                        com.codename1.s.g.g detailColor = appt.getDetail().V();
                        detailColor.h(255);
                        detailColor.a(16776960);
                    }
                    // Each row's trailing action is bound to this model and its own appointment.
                    appt.setTrailingAction(AppointmentClickListener.create(this, appointment));
                    out.add(appt);
                }
                // The cursor moves one day past the last appointment's start, so the next batch
                // fetches from there. Example: if the last appointment starts at 14:00 on 5 May,
                // the next fetch starts at 14:00 on 6 May.
                currentDate = new Date(currentDate.getTime() + 1000 * 60 * 60 * 24);
                return out.toArray(new n[out.size()]);
            }
        }

    }

}
