/*
 * Starts a Waiting activity with no appointment and checks the end-time rules. A start moved one
 * day forward, past the current time, is refused at once and again on Finish. An end moved one day
 * back or one day forward is refused, the latter also on Finish, and the edit form stays open.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.activity.EditActivityForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RunningActivityErrorsTest extends ActivityTestBase {
    @Test
    public void finishNeedsAnEndAfterTheStartAndNotInTheFuture() {
        logOnFirstTime();
        press("Start Activity");
        startWithoutAppointment("Waiting");

        // An edited start after the end (now).
        press("Edit Start Time");
        pickDate(pickers(current()).get(1), 1);
        assertEquals(" End time must be after start date/time of the Activity ", lastToast());
        press("Finish Activity");
        // The Finish toast has no surrounding spaces, unlike the picker's toast, and assertEquals
        // compares each one exactly.
        assertEquals("End time must be after start date/time of the Activity", lastToast());
        press("Edit Start Time");

        press("Edit End Time");
        // Index 3 is used as the end date picker, just as index 1 is the start date picker.
        k endDate = pickers(current()).get(3);
        pickDate(endDate, -1);
        assertEquals(" End time must be after start date/time of the Activity ", lastToast());
        pickDate(endDate, 1);
        assertEquals(" End time cannot be after the current date/time ", lastToast());
        press("Finish Activity");
        assertEquals(" End time cannot be after the current date/time ", lastToast());
        assertTrue(current() instanceof EditActivityForm);
        assertEquals("Waiting", current().u());
    }
}
