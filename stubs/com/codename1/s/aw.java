// Stand-in for Codename One's Slider: its value (progress) between min and max.
package com.codename1.s;

import com.codename1.s.b.b_2;

public class aw extends ai {
    private int progress;
    private int min;
    private int max = 100;

    public aw() {
        super("");
    }

    /** setProgress. */
    public void f(int p) {
        progress = p;
    }

    /** getProgress. */
    public int c() {
        return progress;
    }

    /** setMinValue. */
    public void A(int v) {
        min = v;
    }

    /** setMaxValue. */
    public void z(int v) {
        max = v;
    }

    /** getMaxValue (g). */
    public int x() {
        return max;
    }

    /** setEditable; no effect. */
    public void g(boolean b) {
    }

    /** addActionListener. */
    public void g(b_2 l) {
        listeners.add(l);
    }

    /** getSliderFullSelectedStyle (g). */
    public com.codename1.s.g.g v() {
        return V();
    }

    /** getSliderFullUnselectedStyle (g). */
    public com.codename1.s.g.g u() {
        return V();
    }

    /** getSliderEmptySelectedStyle (g). */
    public com.codename1.s.g.g t() {
        return V();
    }

    /** getSliderEmptyUnselectedStyle (g). */
    public com.codename1.s.g.g p() {
        return V();
    }
}
