// Stand-in for Codename One's Label: its text and icon.
package com.codename1.s;

public class ai extends n {
    public ai() {
        this("");
    }

    public ai(String text) {
        this.text = text;
    }

    public ai(String text, String uiid) {
        this(text);
        a(uiid);
    }

    public ai(ac icon) {
        this("");
        this.icon = icon;
    }

    /** setText. */
    public void c(String t) {
        text = t;
    }

    /** getText. */
    public String bY() {
        return text;
    }

    /** setAlignment; no effect. */
    public void h(int align) {
    }

    /** A display flag (g: setShowEvenIfBlank); no effect. */
    public void L(boolean b) {
    }

    /** setMaxAutoSize (g); no effect. */
    public void c(float size) {
    }
}
