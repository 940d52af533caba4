package com.zenvodor.fluencymobile;

import com.codename1.s.m;
import com.zenvodor.fluencymobile.activity.StartActivityForm;
import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LoginForm;
import com.zenvodor.fluencymobile.activity.SettingsForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SideMenuTest extends AppTestBase {
    @Test
    public void eachEntryOpensItsScreenAndBothSignOutsGoToLogOn() {
        logOnFirstTime();
        // The first one is the toolbar's logout icon; the rest are the side menu's entries.
        assertEquals(Arrays.asList("", "Public Folder", "My Folder", "My Schedule", "Start Activity",
                "Now", "Settings", "Home"), commands());

        side("Settings");
        assertTrue(describe(current()), current() instanceof SettingsForm);
        side("Public Folder");
        assertNotNull(describe(current()), current().find("A-201"));
        side("My Folder");
        assertNotNull(describe(current()), current().find("A-301"));
        side("My Schedule");
        assertNotNull(describe(current()), current().find("A-101"));
        side("Home");
        assertTrue(describe(current()), current() instanceof HomeScreen);
        side("Now");
        // No activity has been started, so Now only reports that there is none.
        assertEquals("No currently running activity", lastToast());

        side("Sign Out");
        assertTrue(describe(current()), current() instanceof LoginForm);
        logOnAgain();
        side("\ue897");
        assertTrue(describe(current()), current() instanceof LoginForm);
        // The Start Activity screen has the same menu, with the Bottom Menu off.
        logOnAgain();
        List<String> home = commands();
        side("Start Activity");
        assertTrue(describe(current()), current() instanceof StartActivityForm);
        // Comparing with the list taken on Home checks the Start Activity form's menu entry by
        // entry, including the order.
        assertEquals(home, commands());
        side("Home");
        assertTrue(describe(current()), current() instanceof HomeScreen);
    }

    /**
     * Lists each command's toString in the order the menu holds them; the toolbar icon command
     * gives an empty string.
     */
    private List<String> commands() {
        List<String> names = new ArrayList<>();
        for (m c : current().dp().commands) {
            names.add(c.toString());
        }
        return names;
    }

    /**
     * Only the location consent is answered here, because the Disclaimer was accepted at the first
     * log on and is not shown again.
     */
    private void logOnAgain() {
        logOn("demo", "anna", "anna123");
        press("Accept");
        assertTrue(describe(current()), current() instanceof HomeScreen);
    }

    /**
     * Fails the test, with the entry as the message, whenever press returns false for that entry.
     */
    private void side(String entry) {
        assertTrue(entry, current().dp().press(entry));
    }
}
