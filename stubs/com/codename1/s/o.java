// Stand-in for Codename One's ComponentGroup.
package com.codename1.s;

public class o extends r {
    /** enclose (g). */
    public static o d(n... cmps) {
        o g = new o();
        for (n c : cmps) {
            g.q(c);
        }
        return g;
    }
}
