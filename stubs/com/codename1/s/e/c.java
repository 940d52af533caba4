// Stand-in for Codename One's FlowLayout.
package com.codename1.s.e;

import com.codename1.s.n;
import com.codename1.s.r;

public class c extends f {
    /** encloseIn. */
    public static r a(n... cmps) {
        return enclose(new c(), cmps);
    }

    /** encloseCenter (g). */
    public static r b(n... cmps) {
        return enclose(new c(), cmps);
    }

    /** encloseCenterMiddle (g). */
    public static r d(n... cmps) {
        return enclose(new c(), cmps);
    }

    /** encloseRightBottom (g). */
    public static r f(n... cmps) {
        return enclose(new c(), cmps);
    }
}
