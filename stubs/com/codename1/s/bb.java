// Stand-in for Codename One's TextField.
package com.codename1.s;

public class bb extends ba {
    public bb(String text, String hint, int columns, int constraint) {
        super(text);
        j(hint);
    }

    /** setConstraint; no effect. */
    public void h(int constraint) {
    }

    /** stopEditing (g); no effect. */
    public void cj() {
    }

    /** setFocus (g); no effect. */
    public void m(boolean b) {
    }
}
