// Stand-in for Codename One's TextArea: its text and hint. pressed() is the user finishing an
// edit (Done), which fires the action listeners.
package com.codename1.s;

import com.codename1.s.b.b_2;

public class ba extends n {
    String hint;
    private boolean editable = true;

    public ba(String text) {
        this.text = text;
    }

    public ba(int rows, int columns) {
        this("");
    }

    public ba(String text, int rows, int columns) {
        this(text);
    }

    /** setText: what the user types. */
    public void c(String t) {
        text = t;
    }

    /** getText. */
    public String u() {
        return text;
    }

    /** setHint. */
    public void j(String h) {
        hint = h;
    }

    public String getHint() {
        return hint;
    }

    /** setEditable (g). */
    public void f(boolean b) {
        editable = b;
    }

    /** setFocusable (g); no effect. */
    public void e(boolean b) {
    }

    /** setGrowByContent (g); no effect. */
    public void h(boolean b) {
    }

    /** setGrowByContent or setSingleLineTextArea (g); no effect. */
    public void u(boolean b) {
    }

    /** setMaxSize (g); no effect. */
    public void u(int max) {
    }

    /** addActionListener. */
    public void g(b_2 l) {
        listeners.add(l);
    }
}
