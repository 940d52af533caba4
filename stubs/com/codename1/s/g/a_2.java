// Stand-in for Codename One's Border: no effect.
package com.codename1.s.g;

public class a_2 {
    /** createEmpty (g). */
    public static a_2 g() {
        return new a_2();
    }

    /** A no-argument Border factory (g). */
    public static a_2 i() {
        return new a_2();
    }

    /** A no-argument Border factory (g). */
    public static a_2 l() {
        return new a_2();
    }

    /** A no-argument Border factory (g). */
    public static a_2 m() {
        return new a_2();
    }
}
