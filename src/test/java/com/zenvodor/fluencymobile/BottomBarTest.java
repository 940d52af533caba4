/*
 * Checks the bottom tab bar end to end: Settings turns it on, its More tab lists what has no tab
 * plus Home and Cancel, and turning it off brings back the full Home grid. Because bar() gives the
 * tab texts in order, each assertion fixes both which tabs show and their order.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.n;
import com.codename1.s.r;
import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.SettingsForm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class BottomBarTest extends AppTestBase {
    @Test
    public void settingsSwitchesTheTabBarOnAndOffAndMoreListsTheRest() {
        logOnFirstTime();
        press("Settings");
        find("Bottom Menu").as().h(1).pressed();
        assertEquals("[Start Activity, Now, My Schedule, Settings, More]", bar());

        press("More");
        // More lists the two grid entries that have no tab, Public Folder and My Folder, then Home
        // and Cancel; its title is empty, hence the [].
        assertEquals("[] | Public Folder | My Folder | Home | Cancel", describe(current()));
        press("Home");
        assertTrue(describe(current()), current() instanceof HomeScreen);
        assertEquals("[Start Activity, Now, My Schedule, Settings, More]", bar());
        HomeScreen home = (HomeScreen) current();
        press("More");
        press("Cancel");
        // Cancel must return to the very same HomeScreen instance, not a rebuilt one.
        assertSame(home, current());

        tab("My Schedule").pressed();
        assertNotNull(describe(current()), current().find("A-101"));
        tab("Settings").pressed();
        assertTrue(describe(current()), current() instanceof SettingsForm);
        find("Bottom Menu").as().h(1).pressed();
        // After the second press the bar is gone, so no More tab can be found.
        assertNull(current().find("More"));
        current().dp().press("Home");
        assertEquals("[Home] | Public Folder | My Folder | My Schedule | Start Activity | Now | Settings",
                describe(current()));
    }

    /** The texts of the bottom bar's tabs (the bar is the form's last part). */
    private String bar() {
        List<String> tabs = new ArrayList<>();
        for (n tab : (r) current().h(current().ca() - 1)) {
            tabs.add(tab.getText());
        }
        return tabs.toString();
    }

    private n tab(String text) {
        return ((r) current().h(current().ca() - 1)).find(text);
    }
}
