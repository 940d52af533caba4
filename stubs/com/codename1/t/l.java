// Stand-in for Codename One's SuccessCallback.
package com.codename1.t;

public interface l<T> {
    /** onSucess. */
    void a(T value);
}
