// Stand-in for Codename One's Image: it keeps the encoded image bytes it was made from and paints
// nothing.
package com.codename1.s;

import java.io.IOException;
import java.io.InputStream;

public class ac {
    /** Encoded bytes (PNG/JPEG), or null for an image that has none. */
    protected byte[] data;
    private int width, height;

    protected ac(byte[] data) {
        this.data = data;
    }

    /** createImage(width, height, argb): an image with no encoded bytes. */
    public static ac a(int width, int height, int argb) {
        ac img = new ac(null);
        img.width = width;
        img.height = height;
        return img;
    }

    /** getWidth. */
    public int a() {
        return width;
    }

    /** getHeight. */
    public int b() {
        return height;
    }

    /** scaled(width, height): the same bytes at the new size. */
    public ac c(int width, int height) {
        ac img = new ac(data);
        img.width = width;
        img.height = height;
        return img;
    }

    /** getGraphics. */
    public aa k() {
        return new aa(this);
    }

    /** createImage(path): the classpath resource at path. */
    public static ac b(String path) throws IOException {
        return w.a(path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }
}
