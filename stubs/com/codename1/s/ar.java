// Stand-in for Codename One's RadioButton: a tap selects it (and unselects the rest of its group).
package com.codename1.s;

public class ar extends f_2 {
    boolean selected;
    g_2 group;

    public ar() {
        this("");
    }

    public ar(String text) {
        super(text);
    }

    /** isSelected. */
    public boolean J() {
        return selected;
    }

    @Override
    public void pressed() {
        if (enabled) {
            if (group != null) {
                group.clear();
            }
            selected = true;
        }
        super.pressed();
    }
}
