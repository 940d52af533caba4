package com.zenvodor.fluencymobile.location;

import com.codename1.location.LocationManager;
import com.zenvodor.fluencymobile.model.ScheduleService;

/**
 * Started and stopped by the Settings "Tracking" switch. While tracking, each new position is
 * queued through sendLocation for the replay at appointment finish.
 */
public class LocationTracker {
    private static final LocationTracker INSTANCE = new LocationTracker();

    private LocationTracker() {
    }

    public static LocationTracker getInstance() {
        return INSTANCE;
    }

    public void startTracking() {
        LocationManager.getLocationManager().setLocationListener(l ->
                ScheduleService.DEFAULT.sendLocation(l.a(), l.b(), System.currentTimeMillis(), true));
    }

    public void stopTracking() {
        LocationManager.getLocationManager().setLocationListener(null);
    }
}
