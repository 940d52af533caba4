// Stand-in for Codename One's NetworkManager: runs requests now (addToQueueAndWait) or on a
// network thread (addToQueue), with default headers and error listeners.
package com.codename1.j;

import com.codename1.s.b.b_2;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class q {
    private static final q INSTANCE = new q();
    private final Map<String, String> defaultHeaders = new LinkedHashMap<>();
    private final List<b_2> errorListeners = new CopyOnWriteArrayList<>();

    /** getInstance. */
    public static q g() {
        return INSTANCE;
    }

    /** addToQueueAndWait: runs the request on the calling thread. */
    public void a(e request) {
        request.perform(headers());
    }

    /** addToQueue: runs the request on a network thread. */
    public void b(e request) {
        Map<String, String> headers = headers();
        Thread t = new Thread(() -> request.perform(headers), "network");
        t.setDaemon(true);
        t.start();
    }

    /** addDefaultHeader. */
    public synchronized void a(String key, String value) {
        defaultHeaders.put(key, value);
    }

    /** setThreadCount: each queued request gets its own thread here. */
    public void a(int count) {
    }

    /** addErrorListener. */
    public void a(b_2 listener) {
        errorListeners.add(listener);
    }

    private synchronized Map<String, String> headers() {
        return new LinkedHashMap<>(defaultHeaders);
    }

    /** Hands a failed request's event to the error listeners until one consumes it. */
    @SuppressWarnings("unchecked")
    void fireError(p event) {
        for (b_2 l : errorListeners) {
            l.a(event);
            if (event.isConsumed()) {
                return;
            }
        }
    }
}
