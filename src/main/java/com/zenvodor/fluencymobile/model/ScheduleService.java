package com.zenvodor.fluencymobile.model;

import com.codename1.s.ac;

import java.util.Date;
import java.util.List;

public abstract class ScheduleService {
    /**
     * Shared instance created during class initialisation. Every action in this package goes
     * through it.
     */
    public static final ScheduleService DEFAULT = new ServerImpl();
    private ac icon;
    private String user;
    private int pollMinutes = 15;
    private int retryMinutes = 15;
    private int syncMinutes = 15;

    public void setIcon(ac icon) {
        this.icon = icon;
    }
    public ac getIcon() {
        return icon;
    }
    public void setUser(String name) {
        this.user = name;
    }
    public String getUser() {
        return user;
    }

    public int getPollMinutes() {
        return pollMinutes;
    }
    /**
     * Each path ends in a slash, so anything appended follows it directly.
     */
    public enum Scope {
        PUBLIC("Appointments/public/interpreter/"),
        PRIVATE("Appointments/private/interpreter/"),
        APPOINTMENTS("Appointments/schedule/interpreter/");
        String path;

        Scope(String path) {
            this.path = path;
        }
    }

    /**
     * Returns a new array on each call, so a caller may reorder or trim it without affecting other
     * callers.
     */
    public MenuItem[] getMenuItems() {
        return new MenuItem[] {
            MenuItem.PUBLIC_FOLDER,
            MenuItem.PRIVATE_FOLDER,
            MenuItem.APPOINTMENTS,
            MenuItem.START_ACTIVITY,
            MenuItem.FINISH_ACTIVITY,
            MenuItem.SETTINGS,
            MenuItem.PROFILE
        };
    }

    /**
     * The base scoring methods return 1 for every input.
     */
    public int scoreLocation(double lat, double lon, long start, boolean inProgress) {
        return 1;
    }

    public int scoreActivity(Activity a, boolean busy, double lat, double lon) {
        return 1;
    }

    public int scoreAppointment(String organizer, String title, String details, long start, boolean autoAccept, Activity running, double lat, double lon) {
        return 1;
    }

    public abstract void saveActivity(Activity a);

    public void onActivityChanged(Activity a, boolean added) {
    }
    public abstract void login(String username, String password, String tenant) throws ServiceException;

    public abstract Activity[] filterActivities(List<Activity> activities, String searchQuery);

    public abstract Appointment[] fetchAppointments(Date start, Date end, Scope scope, boolean fetch);

    public abstract String[] getActivityTypes(boolean cached);

    public int scoreSchedule(String organizer, String title, String details, long start, boolean autoAccept, Activity running, double lat, double lon) {
        return 1;
    }

    public abstract Activity[] getActivitiesByCode(String s);

    public abstract String[] getBillingCodes(boolean cached);

    public abstract int countByType(String s);

    public void refresh() {
    }

    public boolean isSyncing(boolean forceFetch){
        return false;
    }

    public void onConnectionChanged(boolean connected) {
    }
    public abstract Activity[] getActivitiesByDay(String s);
    public Activity getRunningActivity(boolean forceFetch) {
        return null;
    }
    public void onResume() {
    }
    public abstract Activity[] getActivitiesByStatus(String s);

    public abstract void clearCache();

    public abstract Activity[] getActivitiesByCategory(String s);

    public int getSortOrder(String sort) {
        return 0;
    }

    public abstract int getCountFor(String s);

    /**
     * 1000*60*60*15 is 54,000,000 ms, i.e. 15 hours. The product is computed in int, and anything
     * past about 596 hours would overflow before widening to long.
     */
    public long getLookAheadMillis() {
        return 1000 * 60 * 60 * 15;
    }

    /**
     * This is 28,800,000 ms, i.e. 8 hours, computed in int.
     */
    public long getDefaultDurationMillis() {
        return 1000 * 60 * 60 * 8;
    }
    public void onSelectionChanged(String status) {
    }
    public void onItemClicked(String status) {
    }

    /**
     * The base class reports offline, so without an override the folder actions show only their
     * message.
     */
    public boolean isOffline() {
        return true;
    }
    public int getRefreshSeconds(){
        return 60;
    }
    /**
     * Returns "true" for every key.
     */
    public String getSetting(String key) {
        return "true";
    }
    public ac loadIcon(String url) throws ServiceException {
        return null;
    }
    /**
     * Ignores url and always returns the same fixed address.
     */
    public String getBackgroundImageUrl(String url) {
        return "https://codenameone.com/img/blog/background-fetch.jpg";
    }

    public String getHelpText(final String tag) {
        return "";
    }

    public boolean isValid(final String key) {
        return true;
    }

    public boolean isEnabled(final String key) {
        return true;
    }

    public void onNotify(final String path) {}

    public String acceptAppointment(String appointmentId) {
        return "";
    }

    public void rejectAppointment(String appointmentId) {
    }

    public void init() {
    }

    /**
     * This is an inner class, not a static one, so creating it needs an enclosing instance, e.g.
     * service.new ServiceException(msg).
     */
    public class ServiceException extends Exception {
        public ServiceException(final String msg) {
            super(msg);
        }
    }
}
