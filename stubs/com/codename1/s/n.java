// Stand-in for Codename One's Component: it keeps what the code puts in (text, UIID, name, icon,
// enabled, hidden, client properties, listeners) and paints nothing.
package com.codename1.s;

import com.codename1.s.b.a_2;
import com.codename1.s.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class n {
    r parent;
    /** The text shown (label, button, field, span label ...); null where the component has none. */
    protected String text;
    protected ac icon;
    private String uiid;
    private String name;
    protected boolean enabled = true;
    private boolean hidden;
    private final Map<String, Object> clientProperties = new HashMap<>();
    private final com.codename1.s.g.g style = new com.codename1.s.g.g();
    /** Action listeners, fired by pressed(). */
    protected final List<b_2> listeners = new ArrayList<>();

    /** setUIID. */
    public void a(String id) {
        uiid = id;
    }

    public String getUIID() {
        return uiid;
    }

    /** setName. */
    public void h(String n) {
        name = n;
    }

    public String getName() {
        return name;
    }

    /** The text the user sees, or null. */
    public String getText() {
        return text;
    }

    public ac getIcon() {
        return icon;
    }

    /** getParent. */
    public r as() {
        return parent;
    }

    /** remove: takes this component out of its parent. */
    public void ar() {
        if (parent != null) {
            parent.children.remove(this);
            parent = null;
        }
    }

    /** setEnabled (g). */
    public void c_(boolean b) {
        enabled = b;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** setHidden (g). */
    public void E(boolean b) {
        hidden = b;
    }

    /** An unidentified (boolean, boolean) setter (setHidden(boolean, boolean) (g)); no effect. */
    public void a(boolean a, boolean b) {
    }

    /** getClientProperty. */
    public Object e(String key) {
        return clientProperties.get(key);
    }

    /** putClientProperty. */
    public void a(String key, Object value) {
        clientProperties.put(key, value);
    }

    /** getAllStyles. */
    public com.codename1.s.g.g V() {
        return style;
    }

    /** getUnselectedStyle. */
    public com.codename1.s.g.g bi() {
        return style;
    }

    /** getSelectedStyle. */
    public com.codename1.s.g.g bj() {
        return style;
    }

    /** getPressedStyle. */
    public com.codename1.s.g.g bh() {
        return style;
    }

    /** getDisabledStyle. */
    public com.codename1.s.g.g bk() {
        return style;
    }

    /** getUIManager. */
    public com.codename1.s.g.j W() {
        return com.codename1.s.g.j.a();
    }

    /** setPreferredW; no effect. */
    public void c(int w) {
    }

    /** setPreferredH; no effect. */
    public void l(int h) {
    }

    /** setPreferredSize; no effect. */
    public void a(com.codename1.s.c.a_2 d) {
    }

    /** repaint; nothing is painted. */
    public void aT() {
    }

    /** getX/getY/getWidth/getHeight: nothing is laid out, so 0. */
    public int Y() {
        return 0;
    }

    /** getWidth. */
    public int ad() {
        return 0;
    }

    /** getHeight. */
    public int af() {
        return 0;
    }

    /** setY; no effect. */
    public void k(int y) {
    }

    /** setSameSize / setSameWidth / setSameHeight (g); no effect. */
    public static void a(n... cmps) {
    }

    /** setSameWidth (g); no effect. */
    public static void b(n... cmps) {
    }

    /** setSameHeight (g); no effect. */
    public static void c(n... cmps) {
    }

    /** The user taps this component: its listeners fire, unless it is disabled. */
    public void pressed() {
        if (enabled) {
            fire();
        }
    }

    void fire() {
        a_2 evt = new a_2(this);
        for (b_2 l : new ArrayList<>(listeners)) {
            l.a(evt);
        }
    }
}
