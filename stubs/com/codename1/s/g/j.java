// Stand-in for Codename One's UIManager: there is no theme, since nothing is painted.
package com.codename1.s.g;

public class j {
    private static final j INSTANCE = new j();

    /** getInstance. */
    public static j a() {
        return INSTANCE;
    }

    /** initNamedTheme: reads no theme file. */
    public static com.codename1.s.k.d d(String path, String name) {
        return null;
    }

    /** getComponentStyle. */
    public g a(String uiid) {
        return new g();
    }

    /** isThemeConstant: no theme, so the default. */
    public boolean a(String name, boolean def) {
        return def;
    }
}
