// Stand-in for Codename One's ClearableTextField: a container around the field.
package com.codename1.f;

public class b_2 extends com.codename1.s.r {
    /** wrap. */
    public static b_2 a(com.codename1.s.ba field) {
        b_2 c = new b_2();
        c.q(field);
        return c;
    }
}
