/*
 * Turns on fingerprint support in Robolectric, logs on and changes four settings: the start screen
 * to My Schedule, Tracking off, and Remember Credentials and Touch ID on. After a cache clear and
 * a sign out, the log on form comes back filled in. A simulated fingerprint match plus the
 * location consent then reach My Schedule, and the settings screen shows each value as it was set.
 */
package com.zenvodor.fluencymobile;

import android.hardware.fingerprint.FingerprintManager;

import com.codename1.f.h;
import com.codename1.s.i.k;
import com.zenvodor.fluencymobile.activity.AppointmentsForm;
import com.zenvodor.fluencymobile.activity.LoginForm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestBase {
    @Test
    public void eachSettingIsKeptAndTheNextScreenFollowsIt() {
        ShadowFingerprintManager fingerprint = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(FingerprintManager.class));
        // Both fingerprint flags are set before the first log on, ahead of any settings change.
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setHasEnrolledFingerprints(true);
        logOnFirstTime();
        press("Settings");
        k start = (k) control("My Profile");
        // The option text keeps its surrounding spaces, and the same string is compared when the
        // settings are read back.
        start.b(" My Schedule ");
        start.pressed();
        control("Tracking").pressed();
        control("Remember Credentials").pressed();
        control("Touch ID").pressed();

        // The start screen option: the menu's Home entry opens My Schedule.
        current().dp().press("Home");
        assertTrue(describe(current()), current() instanceof AppointmentsForm);
        // A-101 is only looked for here to show that the schedule list is on screen.
        assertNotNull(describe(current()), current().find("A-101"));

        // As after a restart: what the app kept in memory is gone, the settings are read back.
        com.codename1.j.t.a().clearCache();
        current().dp().press("Sign Out");
        assertTrue(describe(current()), current() instanceof LoginForm);
        // Remember Credentials keeps the username and password, and the application name comes
        // back upper-cased.
        assertEquals("anna", find("Username").getText());
        assertEquals("anna123", find("Password").getText());
        assertEquals("DEMO", find("Application Name").getText());
        idle(200);
        // No password is pressed through: the fingerprint match is what leads on to the consent
        // and My Schedule.
        fingerprint.authenticationSucceeds();
        idle(200);
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof AppointmentsForm);

        current().dp().press("Settings");
        assertEquals(" My Schedule ", control("My Profile").getText());
        assertFalse(((h) control("Tracking")).i());
        assertTrue(((h) control("Remember Credentials")).i());
        assertTrue(((h) control("Touch ID")).i());
    }

    /** The control in the settings row with that label. */
    private com.codename1.s.n control(String label) {
        return find(label).as().h(1);
    }
}
