// Stand-in for Codename One's Font: a plain value with no effect.
package com.codename1.s;

public class x {
    /** createSystemFont. */
    public static x a(int face, int style, int size) {
        return new x();
    }

    /** createTrueTypeFont. */
    public static x c(String name, String file) {
        return new x();
    }

    /** derive. */
    public x a(float size, int weight) {
        return this;
    }
}
