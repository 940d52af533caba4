// Stand-in for Codename One's Style: a value holder with no effect; it keeps the background colour
// and transparency the code reads back.
package com.codename1.s.g;

public class g {
    private int bgColor;
    private int bgTransparency;

    public g() {
    }

    public g(int fg, int bg, com.codename1.s.x font, byte transparency) {
        bgColor = bg;
        bgTransparency = transparency;
    }

    /** setBgColor (g). */
    public void a(int color) {
        bgColor = color;
    }

    /** getBgColor. */
    public int c() {
        return bgColor;
    }

    /** setBgTransparency (g). */
    public void h(int t) {
        bgTransparency = t;
    }

    /** getBgTransparency. */
    public int q() {
        return bgTransparency;
    }

    /** setFont. */
    public void a(com.codename1.s.x font) {
    }

    /** setBorder. */
    public void a(a_2 border) {
    }

    /** setBgImage. */
    public void a(com.codename1.s.ac img) {
    }

    /** setBackgroundType. */
    public void a(byte type) {
    }

    /** setPaddingUnit / setMarginUnit (g). */
    public void a(byte[] units) {
    }

    /** setFgColor (g). */
    public void e(int color) {
    }

    /** setTextDecoration (g). */
    public void f(int d) {
    }

    /** setOpacity (g). */
    public void g(int o) {
    }

    /** setAlignment (g). */
    public void b(int align) {
    }

    /** setPadding (g). */
    public void a(int top, int bottom, int left, int right) {
    }

    /** setMargin (g). */
    public void b(int top, int bottom, int left, int right) {
    }

    /** A margin or padding setter (g). */
    public void i(int v) {
    }

    /** A margin or padding setter (g). */
    public void j(int v) {
    }

    /** A margin or padding setter (g). */
    public void k(int v) {
    }

    /** A margin or padding setter (g). */
    public void l(int v) {
    }
}
