// Stand-in for Codename One's RoundBorder: no effect.
package com.codename1.s.g;

public class e extends a_2 {
    /** create. */
    public static e s() {
        return new e();
    }

    /** rectangle. */
    public e a(boolean b) {
        return this;
    }

    /** stroke(thickness, millimetres). */
    public e a(float thickness, boolean mm) {
        return this;
    }

    /** strokeColor (g). */
    public e f(int color) {
        return this;
    }

    /** strokeOpacity (g). */
    public e e(int opacity) {
        return this;
    }

    /** color. */
    public e c(int color) {
        return this;
    }

    /** opacity. */
    public e d(int opacity) {
        return this;
    }
}
