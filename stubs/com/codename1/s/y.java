// Stand-in for Codename One's FontImage: an image that is one icon character of the material font.
package com.codename1.s;

public class y extends ac {
    /** The icon character(s). */
    public final String icon;

    y(String icon) {
        super(null);
        this.icon = icon;
    }

    /** setMaterialIcon(component, icon, size): the component's icon. */
    public static void a(n cmp, char icon, float size) {
        cmp.icon = new y(String.valueOf(icon));
    }

    /** setMaterialIcon(component, icon). */
    public static void a(n cmp, char icon) {
        a(cmp, icon, 0);
    }

    /** createMaterial(icon, uiid, size). */
    public static y a(char icon, String uiid, float size) {
        return new y(String.valueOf(icon));
    }

    /** createMaterial(icon, style). */
    public static y a(char icon, com.codename1.s.g.g style) {
        return new y(String.valueOf(icon));
    }

    /** getMaterialDesignFont. */
    public static x e() {
        return new x();
    }

    /** createFixed(text, font, color, width, height). */
    public static y a(String text, x font, int color, int w, int h) {
        return new y(text);
    }

    /** toImage. */
    public ac n() {
        return this;
    }
}
