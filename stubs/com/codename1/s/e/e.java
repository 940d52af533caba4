// Stand-in for Codename One's LayeredLayout.
package com.codename1.s.e;

import com.codename1.s.n;
import com.codename1.s.r;

public class e extends f {
    /** encloseIn. */
    public static r a(n... cmps) {
        return enclose(new e(), cmps);
    }
}
