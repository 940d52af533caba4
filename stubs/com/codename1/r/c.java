// Stand-in for Codename One's NativeLookup: it keeps each native interface's implementation class.
package com.codename1.r;

import java.util.HashMap;
import java.util.Map;

public class c {
    public static final Map<Class<?>, Class<?>> registered = new HashMap<>();

    /** register(interface, implementation). */
    public static void a(Class<?> ifc, Class<?> impl) {
        registered.put(ifc, impl);
    }
}
