// Stand-in for Codename One's Toolbar: it keeps its commands (name, icon, listener) and its
// side-menu components, so a test can press them with press(nameOrIcon).
package com.codename1.s;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class bd extends r {
    /** The commands: back, right bar and side menu, in the order they were added. */
    public final List<m> commands = new ArrayList<>();
    private n titleComponent;

    /** setGlobalToolbar; every form has one here. */
    public static void J(boolean b) {
    }

    /** setTitleComponent. */
    public void w(n cmp) {
        titleComponent = cmp;
    }

    /** addMaterialCommandToRightBar (g). */
    public m a(String name, char icon, float size, b_2 l) {
        return add(name, icon, l);
    }

    /** addMaterialCommandToSideMenu (g). */
    public m b(String name, char icon, b_2 l) {
        return add(name, icon, l);
    }

    /** setBackCommand(name, listener). */
    public m a(String name, b_2 l) {
        return add(name, '\0', l);
    }

    /** addComponentToSideMenu (g). */
    public void x(n cmp) {
        q(cmp);
    }

    private m add(String name, char icon, b_2 l) {
        m c = new m(name);
        c.icon = icon;
        c.listener = l;
        commands.add(c);
        return c;
    }

    /**
     * The user presses the command whose name (or icon character, as a one-letter string) is
     * nameOrIcon, or else the side-menu component with that text. False when there is none.
     */
    public boolean press(String nameOrIcon) {
        for (m c : commands) {
            if (c.name.equals(nameOrIcon) || String.valueOf(c.icon).equals(nameOrIcon)) {
                c.listener.a(new a_2(c));
                return true;
            }
        }
        n cmp = find(nameOrIcon);
        if (cmp != null) {
            cmp.pressed();
        }
        return cmp != null;
    }
}
