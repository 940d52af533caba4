package com.zenvodor.fluencymobile;

import com.codename1.s.i.k;
import com.codename1.s.t;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartActivityErrorsTest extends ActivityTestBase {
    @Test
    public void startNeedsATypeAnAppointmentAndAPastStartTime() {
        logOnFirstTime();
        press("Start Activity");
        press("Start Activity");
        assertEquals("Please Select Activity Type", lastToast());
        choose("Driving", null);
        press("Start Activity");
        assertEquals("Please Select the Appointment", lastToast());

        // Too early for A-102: cancelling the question starts nothing.
        choose("Driving", "A-102");
        t.queueAnswer("Cancel");
        press("Start Activity");
        assertEquals("Are you sure?", t.lastTitle);
        assertTrue(current() instanceof StartActivityForm);

        // An edited start time must not be in the future.
        press("Edit Start Time");
        k date = pickers(current()).get(1);
        // The gap to A-102 runs from the start's day and minute, whatever time of day the date
        // picker holds: today 00:00 is more than the 24 alert hours before it.
        com.codename1.j.s.a("ActivityAlertOption", 4);
        Calendar lateToday = Calendar.getInstance();
        lateToday.set(Calendar.HOUR_OF_DAY, 23);
        date.a(lateToday.getTime());
        date.pressed();
        k time = pickers(current()).get(0);
        time.z(0);
        time.pressed();
        t.lastTitle = null;
        t.queueAnswer("Cancel");
        press("Start Activity");
        assertEquals("Are you sure?", t.lastTitle);
        pickDate(date, 1);
        assertEquals(" Start time must be before current time ", lastToast());
        press("No Appointment");
        press("Start Activity");
        assertEquals("Start time must be before current time", lastToast());
        assertTrue(current() instanceof StartActivityForm);

        pickDate(date, -1);
        press("Start Activity");
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        String yesterday = DateFormat.getDateInstance(DateFormat.SHORT).format(new Date(System.currentTimeMillis() - 86400000L));
        assertEquals(yesterday, pickers(current()).get(1).getText());
    }
}
