// Stand-in for Codename One's GridLayout.
package com.codename1.s.e;

import com.codename1.s.n;
import com.codename1.s.r;

public class d extends f {
    public d(int rows, int columns) {
    }

    /** encloseIn(columns, cmps). */
    public static r a(int columns, n... cmps) {
        return enclose(new d(1, columns), cmps);
    }
}
