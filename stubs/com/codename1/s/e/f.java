// Stand-in for Codename One's Layout: layouts have no effect here.
package com.codename1.s.e;

public class f {
    /** A container with the given layout holding cmps. */
    static com.codename1.s.r enclose(f layout, com.codename1.s.n... cmps) {
        com.codename1.s.r c = new com.codename1.s.r(layout);
        for (com.codename1.s.n cmp : cmps) {
            c.q(cmp);
        }
        return c;
    }
}
