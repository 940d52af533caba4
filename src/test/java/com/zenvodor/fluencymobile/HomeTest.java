/*
 * Checks that the Home grid follows the menu the server sends for the company and that each grid
 * button opens its screen. With names and positions 1 and 3 set through setMenuItem, the grid
 * starts Schedule, My Folder, Public, followed by the fixed entries. Each list is recognised by an
 * appointment number unique to it, and Now opens the Driving activity just started.
 */
package com.zenvodor.fluencymobile;

import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;
import com.zenvodor.fluencymobile.activity.EditActivityForm;
import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.SettingsForm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTestBase {
    @Test
    public void theGridShowsTheServerMenuAndEachButtonOpensItsScreen() {
        server.setMenuItem("demo", "MyAppointments", "Schedule", 1);
        server.setMenuItem("demo", "PublicFolder", "Public", 3);
        logOnFirstTime();
        assertEquals("[Home] | Schedule | My Folder | Public | Start Activity | Now | Settings",
                describe(current()));

        press("Public");
        assertTrue(current() instanceof AppointmentsForm);
        assertNotNull(describe(current()), current().find("A-201"));
        home();
        press("My Folder");
        assertTrue(current() instanceof AppointmentsForm);
        assertNotNull(describe(current()), current().find("A-301"));
        home();
        press("Schedule");
        assertTrue(current() instanceof AppointmentsForm);
        assertNotNull(describe(current()), current().find("A-101"));
        // A-201 belongs to the Public Folder, so its absence shows the schedule is not showing the
        // public list.
        assertNull(current().find("A-201"));
        home();
        press("Settings");
        assertTrue(describe(current()), current() instanceof SettingsForm);
        home();

        press("Start Activity");
        assertTrue(describe(current()), current() instanceof StartActivityForm);
        press("No Appointment");
        pickType("Driving");
        press("Start Activity");
        // With no appointment, the running activity's screen is titled with its type.
        assertEquals("Driving", current().u());
        home();
        press("Now");
        assertTrue(describe(current()), current() instanceof EditActivityForm);
        assertEquals("Driving", current().u());
    }

    /** Back to Home, as the user does: the side menu's Home entry. */
    private void home() {
        // Passing the description as the message makes a failed return name the screen actually
        // shown.
        current().dp().press("Home");
        assertTrue(describe(current()), current() instanceof HomeScreen);
    }
}
