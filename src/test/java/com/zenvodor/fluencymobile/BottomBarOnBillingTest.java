/*
 * Checks that finishing an activity started with no appointment leads to the billing code screen,
 * titled with the activity's type. It also checks that the bottom bar's My Schedule tab leaves
 * that screen for the schedule list, recognised by its first appointment, A-101.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.r;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;
import com.zenvodor.fluencymobile.activity.BillingCodeForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class BottomBarOnBillingTest extends AppTestBase {
    @Test
    public void aTabLeavesTheBillingCodeScreenThatIsTitledLikeTheActivityType() {
        logOnFirstTime();
        bottomMenuOn();
        current().dp().press("Home");
        press("Start Activity");
        press("No Appointment");
        pickType("Interpreting");
        press("Start Activity");
        press("Finish Activity");
        assertTrue(describe(current()), current() instanceof BillingCodeForm);
        // The title must be the picked type, Interpreting, not a fixed billing heading.
        assertEquals("Interpreting", current().u());

        ((r) current().h(current().ca() - 1)).find("My Schedule").pressed();
        assertTrue(describe(current()), current() instanceof AppointmentsForm);
        assertNotNull(describe(current()), current().find("A-101"));
    }
}
