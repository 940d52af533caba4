// Stand-in for Codename One's Dimension.
package com.codename1.s.c;

public class a_2 {
    public a_2(int width, int height) {
    }
}
