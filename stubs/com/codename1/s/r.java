// Stand-in for Codename One's Container: it keeps its children in order; layouts have no effect.
package com.codename1.s;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class r extends n implements Iterable<n> {
    final List<n> children = new ArrayList<>();
    private com.codename1.s.e.f layout;
    private n lead;

    public r() {
        this(new com.codename1.s.e.c());
    }

    public r(com.codename1.s.e.f layout) {
        this.layout = layout;
    }

    private void insert(int index, n cmp) {
        cmp.ar();
        children.add(index, cmp);
        cmp.parent = this;
    }

    /** add(cmp). */
    public r q(n cmp) {
        insert(children.size(), cmp);
        return this;
    }

    /** add(constraint, cmp). */
    public r b(Object constraint, n cmp) {
        return q(cmp);
    }

    /** add(constraint, image): the image in a Label. */
    public r a(Object constraint, ac image) {
        return q(new ai(image));
    }

    /** add(text): the text in a Label. */
    public r i(String text) {
        return q(new ai(text));
    }

    /** replace(current, next, transition). */
    public void b(n current, n next, com.codename1.s.a.d t) {
        int i = children.indexOf(current);
        current.ar();
        insert(i, next);
    }

    /** removeAll. */
    public void b_() {
        for (n c : new ArrayList<>(children)) {
            c.ar();
        }
    }

    /** getComponentCount. */
    public int ca() {
        return children.size();
    }

    /** getComponentAt. */
    public n h(int i) {
        return children.get(i);
    }

    @Override
    public Iterator<n> iterator() {
        return new ArrayList<>(children).iterator();
    }

    /** setLayout. */
    public void a(com.codename1.s.e.f l) {
        layout = l;
    }

    /** setLeadComponent: a tap on this container is a tap on the lead. */
    public void r(n cmp) {
        lead = cmp;
    }

    @Override
    public void pressed() {
        if (lead != null) {
            lead.pressed();
        } else {
            super.pressed();
        }
    }

    /** setScrollableY; no effect. */
    public void G(boolean b) {
    }

    /** setScrollableX (g); no effect. */
    public void k(boolean b) {
    }

    /** revalidate; nothing is laid out. */
    public void N() {
    }

    /** animateLayout; finishes at once. */
    public void x(int ms) {
    }

    /** animateLayoutAndWait (g); finishes at once. */
    public void w(int ms) {
    }

    /** animateUnlayoutAndWait (g); finishes at once. */
    public void u(int ms, int opacity) {
    }

    /**
     * The first component below this one (depth first) whose text, hint or name equals text
     * (ignoring surrounding blanks), or null.
     */
    public n find(String text) {
        for (n c : children) {
            if (matches(c, text.trim())) {
                return c;
            }
            if (c instanceof r) {
                n f = ((r) c).find(text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean matches(n c, String text) {
        String hint = c instanceof ba ? ((ba) c).hint : null;
        for (String s : new String[]{c.getText(), hint, c.getName()}) {
            if (s != null && s.trim().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
