// Stand-in for Codename One's FailureCallback.
package com.codename1.t;

public interface g {
    /** onError. */
    void a(Object sender, Throwable err, int errorCode, String errorMessage);
}
