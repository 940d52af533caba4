// Stand-in for Codename One's EncodedImage: an image that is its encoded bytes.
package com.codename1.s;

import java.io.IOException;
import java.io.InputStream;

public class w extends ac {
    protected w(byte[] data) {
        super(data);
    }

    /** create(byte[]). */
    public static w a(byte[] data) {
        return new w(data);
    }

    /** create(InputStream, size). */
    public static w a(InputStream in, int size) throws IOException {
        return new w(readAll(in));
    }

    /** create(path): a classpath resource. */
    public static w a(String path) throws IOException {
        InputStream in = w.class.getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No resource " + path);
        }
        return new w(readAll(in));
    }

    /** createFromImage(image, jpeg): the image's own bytes. */
    public static w a(ac image, boolean jpeg) {
        return image instanceof w ? (w) image : new w(image.data);
    }

    /** getImageData. */
    public byte[] e() {
        return data;
    }
}
