/*
 * Logs on online once and signs out, then has Robolectric report no active network. A wrong
 * password is then refused against the locally cached credentials, and the right one still reaches
 * Home.
 */
package com.zenvodor.fluencymobile;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LocationConsentForm;
import com.zenvodor.fluencymobile.activity.LoginForm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfflineLogOnTest extends AppTestBase {
    @Test
    public void offlineTheCachedLogOnSucceedsAndAWrongPasswordFails() {
        logOnFirstTime();
        com.codename1.j.t.a().clearCache();
        current().dp().press("Sign Out");
        // A null active network info is how Robolectric's ConnectivityManager shadow reports that
        // there is no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int before = server.requests().size();

        logOn("demo", "anna", "wrong");
        assertEquals("Login Failed: Credentials doesn't match locally cached user data", lastToast());
        assertTrue(current() instanceof LoginForm);

        logOn("demo", "anna", "anna123");
        assertTrue(describe(current()), current() instanceof LocationConsentForm);
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof HomeScreen);
        // An unchanged request count shows that neither of the offline log on attempts reached the
        // server.
        assertEquals(before, server.requests().size());
    }
}
