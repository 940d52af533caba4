// Stand-in for the fingerprint cn1lib (Fingerprint): hands on to Android's FingerprintManager from the
// activity's Context.
package com.codename1.i;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import com.codename1.t.g;
import com.codename1.t.l;

@SuppressWarnings({"deprecation", "MissingPermission"})
public class a_2 {
    private static FingerprintManager manager() {
        return (FingerprintManager) com.codename1.impl.android.c.context
                .getSystemService(Context.FINGERPRINT_SERVICE);
    }

    /** isAvailable: hardware present and a fingerprint enrolled. */
    public static boolean a() {
        FingerprintManager fm = manager();
        return fm != null && fm.isHardwareDetected() && fm.hasEnrolledFingerprints();
    }

    /** scanFingerprint: success on a recognised finger; failure on an error or a finger not recognised. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(l success, g failure) {
        manager().authenticate(null, new CancellationSignal(), 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                success.a(null);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                failure.a(a_2.class, null, errorCode, String.valueOf(errString));
            }

            @Override
            public void onAuthenticationFailed() {
                failure.a(a_2.class, null, 0, "Fingerprint not recognised");
            }
        }, null);
    }
}
