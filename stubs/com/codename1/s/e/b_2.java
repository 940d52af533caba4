// Stand-in for Codename One's BoxLayout.
package com.codename1.s.e;

import com.codename1.s.n;
import com.codename1.s.r;

public class b_2 extends f {
    /** y. */
    public static b_2 a() {
        return new b_2();
    }

    /** encloseY. */
    public static r a(n... cmps) {
        return enclose(new b_2(), cmps);
    }

    /** encloseX (g). */
    public static r c(n... cmps) {
        return enclose(new b_2(), cmps);
    }
}
