/*
 * Checks that with both alert limits in Settings set to one day, starting an activity 12 hours
 * before A-101 opens no warning dialog, for a Driving and for an Interpreting activity.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.r;
import com.codename1.s.t;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ActivityAlertSettingsTest extends AppTestBase {
    @Test
    public void withADayAllowedAnEarlyStartIsNotQuestioned() {
        logOnFirstTime();
        press("Settings");
        for (String row : new String[] {"Interpreting", "Non-Interpreting"}) {
            // Each row's picker is set to the 1 Day option and pressed, as a user's choice.
            k option = (k) find(row).as().h(1);
            option.b("  1 Day  ");
            option.pressed();
        }
        current().dp().press("Home");
        press("Start Activity");
        t.queueAnswer("A-101");
        press("Select Appointment...");
        // A-101 is today at 9:00; a start yesterday at 21:00 is 12 hours early: more than the
        // default 1 (Interpreting) and 2 hours (other types), less than a day.
        startYesterdayAt9pm("Driving");
        press("Finish Activity");
        startYesterdayAt9pm("Interpreting");
    }

    private void startYesterdayAt9pm(String type) {
        press("Edit Start Time");
        r times = (r) find("Edit Start Time").as().h(2);
        ((k) times.h(1)).a(Date.from(LocalDate.now().minusDays(1).atTime(21, 0)
                .atZone(ZoneId.systemDefault()).toInstant()));
        times.h(1).pressed();
        ((k) times.h(0)).z(21 * 60);
        times.h(0).pressed();
        pickType(type);
        // Cleared first, so a title left by an earlier dialog does not fail the check below; only
        // a new dialog would set it.
        t.lastTitle = null;
        press("Start Activity");
        assertNull(t.lastText, t.lastTitle);
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        assertEquals(type, current().u());
    }
}
