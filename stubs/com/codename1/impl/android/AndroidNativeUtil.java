// Stand-in for Codename One's AndroidNativeUtil: it keeps the lifecycle listeners registered.
package com.codename1.impl.android;

import java.util.ArrayList;
import java.util.List;

public class AndroidNativeUtil {
    /** An object told about the activity's lifecycle (nothing is forwarded here). */
    public interface LifecycleListener {
    }

    public static final List<LifecycleListener> listeners = new ArrayList<>();

    public static void addLifecycleListener(LifecycleListener l) {
        listeners.add(l);
    }

    public static void removeLifecycleListener(LifecycleListener l) {
        listeners.remove(l);
    }
}
