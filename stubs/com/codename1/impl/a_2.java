// Stand-in for the Codename One implementation's push-callback hook.
package com.codename1.impl;

public class a_2 {
    public static com.codename1.q.d pushCallback;

    /** setPushCallback (g). */
    public static void a(com.codename1.q.d callback) {
        pushCallback = callback;
    }
}
