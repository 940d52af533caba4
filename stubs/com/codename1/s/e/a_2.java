// Stand-in for Codename One's BorderLayout.
package com.codename1.s.e;

import com.codename1.s.n;
import com.codename1.s.r;

public class a_2 extends f {
    public a_2() {
    }

    public a_2(int behavior) {
    }

    /** center(cmp). */
    public static r c(n cmp) {
        return enclose(new a_2(), cmp);
    }

    /** centerCenter / centerAbsolute (g). */
    public static r d(n cmp) {
        return enclose(new a_2(), cmp);
    }
}
