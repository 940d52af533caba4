/*
 * Single shared handler for a failed fingerprint attempt. It ignores the error details and only
 * shows a fixed message, so no login happens on this path.
 */
package com.zenvodor.fluencymobile.activity;

final class TouchIdErrorCallback implements com.codename1.t.g {
    private static final TouchIdErrorCallback instance = new TouchIdErrorCallback();

    private TouchIdErrorCallback() {
    }

    public static com.codename1.t.g getInstance() {
        return instance;
    }

    @Override
    public void a(Object src, Throwable err, int errorCode, String errorMessage) {
        com.codename1.f.m.a("Finger Print Scan Failed or Cancelled!!", 4000);
    }
}
