// Stand-in for Codename One's LocalNotificationCallback.
package com.codename1.l;

public interface b_2 {
    /** localNotificationReceived. */
    void a(String notificationId);
}
