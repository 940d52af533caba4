/*
 * Checks fingerprint log-on after sign-out, with Robolectric's shadow faking the hardware and an
 * enrolled finger and with the touchID setting stored as true. A successful scan sends a token
 * request and leads through the location consent to Home. A failed scan shows a message and leaves
 * the login form on screen.
 */
package com.zenvodor.fluencymobile;

import android.hardware.fingerprint.FingerprintManager;

import com.zenvodor.fluencymobile.activity.HomeScreen;
import com.zenvodor.fluencymobile.activity.LocationConsentForm;
import com.zenvodor.fluencymobile.activity.LoginForm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FingerprintLogOnTest extends AppTestBase {
    @Test
    public void aScannedFingerLogsOnWithTheStoredCredentialsAFailedScanSaysSo() {
        ShadowFingerprintManager scanner = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        scanner.setIsHardwareDetected(true);
        scanner.setHasEnrolledFingerprints(true);
        logOnFirstTime();
        com.codename1.j.s.a("touchID", true);

        current().dp().press("Sign Out");
        int before = server.requests().size();
        idle(200);
        scanner.authenticationSucceeds();
        idle(100);
        // Only requests made after sign-out are searched, so the token request from the first
        // log-on cannot satisfy the check.
        assertTrue(server.requests().subList(before, server.requests().size()).contains("POST /demo_idsrv/core/connect/token"));
        assertTrue(describe(current()), current() instanceof LocationConsentForm);
        press("Accept");
        idle(200);
        assertTrue(describe(current()), current() instanceof HomeScreen);

        current().dp().press("Sign Out");
        idle(200);
        scanner.authenticationFails();
        idle(100);
        assertEquals("Finger Print Scan Failed or Cancelled!!", lastToast());
        assertTrue(current() instanceof LoginForm);
    }
}
