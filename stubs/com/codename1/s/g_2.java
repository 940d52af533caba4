// Stand-in for Codename One's ButtonGroup: one selected radio button at a time.
package com.codename1.s;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final List<ar> buttons = new ArrayList<>();

    /** add. */
    public void a(ar b) {
        buttons.add(b);
        b.group = this;
    }

    void clear() {
        for (ar b : buttons) {
            b.selected = false;
        }
    }
}
