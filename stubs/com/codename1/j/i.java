// Stand-in for Codename One's FileSystemStorage: plain files; the app home is the Context's files dir.
package com.codename1.j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class i {
    private static final i INSTANCE = new i();

    /** getInstance. */
    public static i a() {
        return INSTANCE;
    }

    /** getAppHomePath: the files dir path ending with "/". */
    public String b() {
        return com.codename1.impl.android.c.context.getFilesDir().getAbsolutePath() + "/";
    }

    /** exists. */
    public boolean c(String path) {
        return new File(path).exists();
    }

    /** getLength. */
    public long d(String path) {
        return new File(path).length();
    }

    /** openInputStream. */
    public InputStream f(String path) throws IOException {
        return new FileInputStream(path);
    }

    /** openOutputStream. */
    public OutputStream e(String path) throws IOException {
        return new FileOutputStream(path);
    }
}
