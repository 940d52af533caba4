// Stand-in for Codename One's Storage: one file per key in the Context's files dir, written with
// Util.writeObject, and an in-memory cache so readObject gives back the instance it holds.
package com.codename1.j;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class t {
    private static t instance;
    private final File dir;
    private final Map<String, Object> cache = new HashMap<>();

    private t(File dir) {
        this.dir = dir;
    }

    /** getInstance: one per files dir (a new Context's files dir starts afresh). */
    public static synchronized t a() {
        File dir = com.codename1.impl.android.c.context.getFilesDir();
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new t(dir);
        }
        return instance;
    }

    private File file(String key) {
        return new File(dir, key.replaceAll("[/\\\\%?*:=]", "_"));
    }

    /** writeObject: keeps the instance in the cache and writes it to its file. */
    public synchronized boolean a(String key, Object o) {
        cache.put(file(key).getName(), o);
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file(key))))) {
            u.a(o, out);
            return true;
        } catch (IOException err) {
            n.a(err);
            return false;
        }
    }

    /** readObject: the cached instance, else the one read from its file; null when missing. */
    public synchronized Object g(String key) {
        String name = file(key).getName();
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        if (!file(key).exists()) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file(key))))) {
            Object o = u.a(in);
            cache.put(name, o);
            return o;
        } catch (IOException err) {
            n.a(err);
            return null;
        }
    }

    /** exists. */
    public synchronized boolean e(String key) {
        return file(key).exists();
    }

    /** deleteStorageFile. */
    public synchronized void d(String key) {
        cache.remove(file(key).getName());
        file(key).delete();
    }

    /** listEntries. */
    public synchronized String[] b() {
        List<String> names = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    names.add(f.getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    /** clearCache: forgets the in-memory instances, so the next reads come from the files. */
    public synchronized void clearCache() {
        cache.clear();
    }
}
