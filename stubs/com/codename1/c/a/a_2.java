// Stand-in for Codename One's ColorUtil.
package com.codename1.c.a;

public class a_2 {
    /** A colour constant (unidentified: one of BLUE, GRAY, ...). */
    public static final int f = 0x808080;

    /** rgb. */
    public static int a(int r, int g, int b) {
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }
}
