/*
 * Logs on to two applications, demo and then acme, so that both are offered in the application
 * dropdown, then deletes their logo files. Picking DEMO from the dropdown, or typing acme and
 * pressing the Application Name field, requests that application's Settings/logo. The logo file is
 * written again, and the icon then holds the decoded image bytes. A name the server has no tenant
 * for ends with the invalid application toast.
 */
package com.zenvodor.fluencymobile;

import com.codename1.s.n;
import com.codename1.s.w;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class PreviousApplicationsTest extends AppTestBase {
    /**
     * Expected icon bytes, compared after Base64 decoding with what the login form's icon holds.
     */
    private static final String DEMO_LOGO = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQSzlBEmIY1TCqYfhqAADGmEoQcJfF2AAAAABJRU5ErkJggg==";
    private static final String ACME_LOGO = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mO4IydHEmIY1TCqYfhqAACaMxgQdrf9VwAAAABJRU5ErkJggg==";

    @Test
    @SuppressWarnings("unchecked")
    public void theDropdownListsBothApplicationsAndPickingOrDoneLoadsTheLogo() {
        logOnFirstTime();
        current().dp().press("Sign Out");
        logOn("acme", "anna", "anna123");
        first(com.codename1.s.k_2.class).pressed();
        // The first Accept answers acme's own Disclaimer, and the second answers the location
        // consent.
        press("Accept");
        press("Accept");
        idle(200);
        current().dp().press("Sign Out");

        // Without the cached logo files, picking has to fetch the logo again.
        File home = RuntimeEnvironment.getApplication().getFilesDir();
        new File(home, "Logo-demo").delete();
        new File(home, "Logo-acme").delete();
        List<String> listed = new ArrayList<>();
        com.codename1.s.t.queueAction(d -> {
            // The lambda records every entry's text before pressing DEMO, so listed can only be
            // checked after the dropdown press below; DEMO before ACME matches the order of the
            // two log ons.
            for (n c : d) {
                listed.add(c.getText());
            }
            d.find("DEMO").pressed();
        });
        first(com.codename1.s.f_2.class).pressed();
        assertEquals(Arrays.asList("DEMO", "ACME"), listed);
        assertEquals("DEMO", find("Application Name").getText());
        assertTrue(server.requests().contains("GET /demo_api/api/Settings/logo"));
        assertTrue(new File(home, "Logo-demo").exists());
        assertArrayEquals(Base64.getDecoder().decode(DEMO_LOGO), logo());

        // Typing a name and pressing the field loads that application's logo without going through
        // the dropdown.
        type("Application Name", "acme");
        find("Application Name").pressed();
        assertTrue(server.requests().contains("GET /acme_api/api/Settings/logo"));
        assertTrue(new File(home, "Logo-acme").exists());
        assertArrayEquals(Base64.getDecoder().decode(ACME_LOGO), logo());

        // An application the server no longer knows: picking it closes the list and says so.
        ((List<String>) com.codename1.j.t.a().g("PreviousAppsEnc")).add("GONE");
        com.codename1.s.t.queueAction(d -> {
            d.find("GONE").pressed();
            // The dropdown must no longer be the current form once an entry is picked.
            assertNotSame(d, current());
        });
        first(com.codename1.s.f_2.class).pressed();
        assertEquals("Login Failed: Not a valid Application Name", lastToast());
    }

    private byte[] logo() {
        return ((w) first(com.codename1.f.i.class).getIcon()).e();
    }
}
