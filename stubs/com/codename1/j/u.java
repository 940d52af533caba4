// Stand-in for Codename One's Util: object framing for Storage (Externalizable types registered by
// name), UTF with a null flag, stream helpers.
package com.codename1.j;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u {
    private static final Map<String, Class<?>> REGISTERED = new HashMap<>();

    /** register: the Externalizable type written under id. */
    public static void a(String id, Class<?> type) {
        REGISTERED.put(id, type);
    }

    /** writeUTF: a non-null flag, then the string. */
    public static void a(String s, DataOutputStream out) throws IOException {
        out.writeBoolean(s != null);
        if (s != null) {
            out.writeUTF(s);
        }
    }

    /** readUTF. */
    public static String b(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    /** writeObject: a non-null flag, a type name, then the value. */
    public static void a(Object o, DataOutputStream out) throws IOException {
        out.writeBoolean(o != null);
        if (o == null) {
            return;
        }
        if (o instanceof h) {
            h ext = (h) o;
            out.writeUTF(ext.i());
            out.writeInt(ext.h());
            ext.a(out);
        } else if (o instanceof Collection) {
            out.writeUTF("java.util.Collection");
            out.writeInt(((Collection<?>) o).size());
            for (Object item : (Collection<?>) o) {
                a(item, out);
            }
        } else if (o instanceof Map) {
            out.writeUTF("java.util.Map");
            out.writeInt(((Map<?, ?>) o).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                a(entry.getKey(), out);
                a(entry.getValue(), out);
            }
        } else if (o instanceof Object[]) {
            out.writeUTF("ObjectArray");
            out.writeInt(((Object[]) o).length);
            for (Object item : (Object[]) o) {
                a(item, out);
            }
        } else if (o instanceof String) {
            out.writeUTF("String");
            out.writeUTF((String) o);
        } else if (o instanceof Long) {
            out.writeUTF("long");
            out.writeLong((Long) o);
        } else if (o instanceof Integer) {
            out.writeUTF("int");
            out.writeInt((Integer) o);
        } else if (o instanceof Double) {
            out.writeUTF("double");
            out.writeDouble((Double) o);
        } else if (o instanceof Boolean) {
            out.writeUTF("bool");
            out.writeBoolean((Boolean) o);
        } else if (o instanceof Date) {
            out.writeUTF("Date");
            out.writeLong(((Date) o).getTime());
        } else if (o instanceof byte[]) {
            out.writeUTF("byte[]");
            out.writeInt(((byte[]) o).length);
            out.write((byte[]) o);
        } else {
            throw new IOException("Object type not supported: " + o.getClass().getName());
        }
    }

    /** readObject: Collections come back as ArrayList, Maps as HashMap, arrays as Object[]. */
    public static Object a(DataInputStream in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        String type = in.readUTF();
        switch (type) {
            case "java.util.Collection": {
                int size = in.readInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(a(in));
                }
                return list;
            }
            case "java.util.Map": {
                int size = in.readInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(a(in), a(in));
                }
                return map;
            }
            case "ObjectArray": {
                Object[] arr = new Object[in.readInt()];
                for (int i = 0; i < arr.length; i++) {
                    arr[i] = a(in);
                }
                return arr;
            }
            case "String":
                return in.readUTF();
            case "long":
                return in.readLong();
            case "int":
                return in.readInt();
            case "double":
                return in.readDouble();
            case "bool":
                return in.readBoolean();
            case "Date":
                return new Date(in.readLong());
            case "byte[]": {
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                return data;
            }
            default: {
                Class<?> cls = REGISTERED.get(type);
                if (cls == null) {
                    throw new IOException("Object type not supported: " + type);
                }
                try {
                    h ext = (h) cls.getDeclaredConstructor().newInstance();
                    ext.a(in.readInt(), in);
                    return ext;
                } catch (ReflectiveOperationException err) {
                    throw new IOException(err);
                }
            }
        }
    }

    /** readToString (UTF-8). */
    public static String a(InputStream in) throws IOException {
        return new String(in.readAllBytes(), "UTF-8");
    }

    /** copy: copies and closes both streams. */
    public static void a(InputStream in, OutputStream out) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            i.transferTo(o);
        }
    }

    /** encodeUrl. */
    public static String a(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException err) {
            throw new RuntimeException(err);
        }
    }

    /** downloadUrlToFile: GET url into the file; true when the server answered 200. */
    public static boolean b(String url, String file, boolean showProgress) {
        // The showProgress argument is ignored here, so no progress indicator appears even when it
        // is true, unlike Codename One's Util. The whole response body is held in memory and
        // copied to the file only after the request ends with status 200, so any other status
        // leaves the file untouched.
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        e request = new e(url, false) {
            @Override
            protected void a(InputStream input) throws IOException {
                input.transferTo(body);
            }
        };
        request.d(true);
        q.g().a(request);
        if (request.f() != 200) {
            return false;
        }
        try (OutputStream os = i.a().e(file)) {
            body.writeTo(os);
            return true;
        } catch (IOException err) {
            return false;
        }
    }

    /** Hides a string in the original; here it gives its argument back unchanged (no decoding). */
    public static String g(String s) {
        return s;
    }
}
