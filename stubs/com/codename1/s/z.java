// Stand-in for Codename One's Form: show() makes it the Display's current form. The form is its own
// content pane; its title is a Label and its Toolbar keeps the commands.
package com.codename1.s;

import com.codename1.s.b.b_2;

import java.util.ArrayList;
import java.util.List;

public class z extends r {
    private final ai title = new ai("");
    private bd toolbar;
    private an glassPane;
    private final List<b_2> orientationListeners = new ArrayList<>();

    public z() {
        this("", new com.codename1.s.e.c());
    }

    public z(com.codename1.s.e.f layout) {
        this("", layout);
    }

    public z(String title, com.codename1.s.e.f layout) {
        super(layout);
        b(title);
    }

    /** show. */
    public void cn() {
        u.c().current = this;
        cX();
    }

    /** showBack. */
    public void cm() {
        cn();
    }

    /** onShow: called each time the form is shown. */
    protected void cX() {
    }

    /** setTitle. */
    public void b(String t) {
        title.c(t);
    }

    /** getTitle. */
    public String u() {
        return title.bY();
    }

    /** getTitleComponent (g). */
    public ai ce() {
        return title;
    }

    /** getToolbar. */
    public bd dp() {
        if (toolbar == null) {
            toolbar = new bd();
        }
        return toolbar;
    }

    /** getContentPane: the form itself. */
    public r t() {
        return this;
    }

    /** addOrientationListener (g); the orientation never changes here. */
    public void k(b_2 l) {
        orientationListeners.add(l);
    }

    /** setGlassPane; nothing is painted. */
    public void a(an painter) {
        glassPane = painter;
    }
}
