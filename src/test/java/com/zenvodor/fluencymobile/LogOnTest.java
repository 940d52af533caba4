/*
 * Logs on to the demo application once, then checks three things: the requests the local server
 * recorded, the values kept under lastAppName, username and PreviousAppsEnc, and the screens shown
 * in turn, which are Disclaimer, Track Locations and then Home. A second log on follows, after
 * LoginOption is set to 2 and the user signs out. It shows that an accepted Disclaimer is not
 * asked for again and that the start screen follows that option.
 */
package com.zenvodor.fluencymobile;

import com.codename1.j.s;
import com.codename1.j.t;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;
import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LocationConsentForm;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LogOnTest extends AppTestBase {
    @Test
    public void logOnFetchesAndStoresThenDisclaimerConsentAndFirstScreen() {
        logOn("demo", "anna", "anna123");

        // The list is turned into one string, so each check is a substring match: the schedule
        // request passes whatever from and to dates the app appends after interpreter/.
        String requests = server.requests().toString();
        for (String r : new String[] {"POST /demo_idsrv/core/connect/token", "GET /demo_api/api/Settings/mobile",
                "GET /demo_api/api/MenuItems/mobile", "GET /demo_api/api/ActivityTypes",
                "GET /demo_api/api/BillingCodes", "GET /demo_api/api/Appointments/schedule/interpreter/"}) {
            assertTrue(r + " in " + requests, requests.contains(r));
        }
        t.a().clearCache();
        // The name typed as demo is kept upper-cased, while the Disclaimer acceptance below is
        // kept under a key that ends in the lower-case name.
        assertEquals("DEMO", s.b("lastAppName", ""));
        assertEquals("anna", s.b("username", ""));
        assertEquals(Arrays.asList("DEMO"), (List<?>) t.a().g("PreviousAppsEnc"));

        assertEquals(describe(current()), "Disclaimer", current().u());
        first(com.codename1.s.k_2.class).pressed();
        press("Accept");
        assertTrue(s.b("acceptedDisplaimerdemo", false));
        assertTrue(describe(current()), current() instanceof LocationConsentForm);
        assertEquals("Track Locations", current().u());
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof HomeScreen);

        // With "My Schedule" as start screen, the next log on (Disclaimer already accepted) opens it.
        s.a("LoginOption", 2);
        current().dp().press("Sign Out");
        logOn("demo", "anna", "anna123");
        // No Disclaimer this time: the log on goes straight to the location consent.
        assertTrue(describe(current()), current() instanceof LocationConsentForm);
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof AppointmentsForm);
    }
}
