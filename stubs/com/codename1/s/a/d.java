// Stand-in for Codename One's CommonTransitions (and the Transition type): no effect.
package com.codename1.s.a;

public class d {
    /** createSlide (g). */
    public static d b(int type, boolean forward, int ms) {
        return new d();
    }
}
