// Stand-in for Codename One's LocationManager: hands on to Android's LocationManager from the
// activity's Context.
package com.codename1.location;

import android.content.Context;
import android.os.Looper;
import java.io.IOException;
import java.util.function.Consumer;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private android.location.LocationListener androidListener;

    /** getLocationManager. */
    public static LocationManager getLocationManager() {
        return INSTANCE;
    }

    private static android.location.LocationManager android() {
        return (android.location.LocationManager) com.codename1.impl.android.c.context
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** getLastKnownLocation: the newest fix of the enabled providers, or null. */
    @SuppressWarnings("MissingPermission")
    public Location getLastKnownLocation() {
        android.location.LocationManager lm = android();
        android.location.Location best = null;
        for (String provider : lm.getProviders(true)) {
            android.location.Location l = lm.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) {
                best = l;
            }
        }
        return best == null ? null : new Location(best.getLatitude(), best.getLongitude());
    }

    /** getCurrentLocation: the last known fix; IOException when there is none. */
    public Location getCurrentLocation() throws IOException {
        Location l = getLastKnownLocation();
        if (l == null) {
            throw new IOException("No location available");
        }
        return l;
    }

    /**
     * setLocationListener: each new fix of the enabled providers (passive left out, it repeats the
     * others) goes to listener on the main thread; null stops the updates.
     */
    @SuppressWarnings("MissingPermission")
    public synchronized void setLocationListener(Consumer<Location> listener) {
        android.location.LocationManager lm = android();
        if (androidListener != null) {
            lm.removeUpdates(androidListener);
            androidListener = null;
        }
        if (listener != null) {
            androidListener = l -> listener.accept(new Location(l.getLatitude(), l.getLongitude()));
            for (String provider : lm.getProviders(true)) {
                if (!android.location.LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    lm.requestLocationUpdates(provider, 0, 0, androidListener, Looper.getMainLooper());
                }
            }
        }
    }
}
