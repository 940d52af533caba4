// Stand-in for Codename One's CheckBox: a tap toggles it, then its listeners fire.
package com.codename1.s;

public class k_2 extends f_2 {
    private boolean selected;

    public k_2() {
        this("");
    }

    public k_2(String text) {
        super(text);
    }

    /** setSelected. */
    public void j(boolean b) {
        selected = b;
    }

    /** isSelected. */
    public boolean J() {
        return selected;
    }

    /** setToggle; no effect. */
    public void k(boolean b) {
    }

    @Override
    public void pressed() {
        if (enabled) {
            selected = !selected;
        }
        super.pressed();
    }
}
