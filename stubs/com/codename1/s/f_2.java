// Stand-in for Codename One's Button. A button made from a Command closes the dialog it sits in
// when pressed, and the dialog's show returns that command.
package com.codename1.s;

import com.codename1.s.b.b_2;

public class f_2 extends ai {
    private m command;

    public f_2() {
        this("");
    }

    public f_2(String text) {
        super(text);
    }

    public f_2(m command) {
        this(command.name);
        this.command = command;
    }

    public f_2(ac icon) {
        super(icon);
    }

    /** addActionListener. */
    public void g(b_2 l) {
        listeners.add(l);
    }

    /** setTextPosition; no effect. */
    public void u(int pos) {
    }

    @Override
    public void pressed() {
        super.pressed();
        if (enabled && command != null) {
            for (r p = as(); p != null; p = p.as()) {
                if (p instanceof t) {
                    ((t) p).pressedCommand = command;
                    ((t) p).cp();
                    break;
                }
            }
        }
    }
}
