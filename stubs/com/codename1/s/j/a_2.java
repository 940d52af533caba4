// Stand-in for Codename One's TableLayout: no effect.
package com.codename1.s.j;

public class a_2 extends com.codename1.s.e.f {
    public a_2(int rows, int columns) {
    }

    /** createConstraint. */
    public a c() {
        return new a();
    }

    /** TableLayout.Constraint. */
    public static class a {
        /** horizontalSpan (g). */
        public a b(int span) {
            return this;
        }

        /** widthPercentage (g). */
        public a c(int percent) {
            return this;
        }
    }
}
