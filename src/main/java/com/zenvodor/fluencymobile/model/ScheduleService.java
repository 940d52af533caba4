/*
 * Defines the data service behind the single DEFAULT instance, which is created when the class
 * loads and which the menu actions in this package call. The abstract methods leave login, offline
 * command sync, and fetching and caching of appointments, activities, activity types and billing
 * codes to the subclass. The other methods return fixed values here. The send, start, restart and
 * finish calls return 1, the running activity is null, and isOffline, isValid and isEnabled return
 * true. The remaining methods have empty bodies or return fixed defaults. The menu entries and the
 * Scope values are defined here too.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.s.ac;

import java.util.Date;
import java.util.List;

public abstract class ScheduleService {
    /**
     * DEFAULT is typed as ScheduleService but built as ServerImpl, so calls on DEFAULT run
     * ServerImpl's overrides wherever it has them.
     */
    public static final ScheduleService DEFAULT = new ServerImpl();
    private ac icon;
    private String user;
    /**
     * scheduleDays is private with no setter, so getScheduleDays returns 15 unless a subclass
     * overrides the getter.
     */
    private int scheduleDays = 15;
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

    public int getScheduleDays() {
        return scheduleDays;
    }
    /**
     * Each Scope holds a path string ending in "/", kept in the package-private field path. The
     * actions choose PUBLIC, PRIVATE or APPOINTMENTS for the AppointmentsForm they build.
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
     * Builds a fresh array on every call, in the enum's declaration order, so a caller may reorder
     * or change it without affecting any other caller.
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
     * The base send, start and finish methods return 1 for every input.
     */
    public int sendLocation(double lat, double lon, long timestamp, boolean queue) {
        return 1;
    }

    public int finishActivity(Activity a, boolean queue, double lat, double lon) {
        return 1;
    }

    public int startActivity(String activityType, String appointmentId, String appointmentNumber, long start, boolean queue, Activity activity, double lat, double lon) {
        return 1;
    }

    public abstract void saveActivity(Activity a);

    public void deleteActivity(Activity a, boolean queue) {
    }
    public abstract void login(String username, String password, String tenant) throws ServiceException;

    public abstract Activity[] filterActivities(List<Activity> activities, String appointmentId);

    public abstract Appointment[] fetchAppointments(Date start, Date end, Scope scope, boolean cached);

    public abstract String[] getActivityTypes(boolean cached);

    public int restartActivity(String activityType, String appointmentId, String appointmentNumber, long start, boolean queue, Activity activity, double lat, double lon) {
        return 1;
    }

    public abstract Activity[] getSubmittedActivities(String appointmentId);

    public abstract String[] getBillingCodes(boolean cached);

    public abstract int verifyActivitiesFinished(String appointmentId);

    public void refresh() {
    }

    public boolean hasRunningActivity(boolean cached){
        return false;
    }

    public void setOffline(boolean offline) {
    }
    public abstract Activity[] fetchActivities(String appointmentId);
    public Activity getRunningActivity(boolean cached) {
        return null;
    }
    public void onResume() {
    }
    public abstract Activity[] fetchSubmittedActivities(String appointmentId);

    public abstract void clearCache();

    public abstract Activity[] getLocalActivities(String appointmentId);

    public int getActivityCount(String appointmentId) {
        return 0;
    }

    public abstract int syncOfflineCommands(String appointmentId);

    public long getTrackingIntervalMillis() {
        // 1000 * 60 * 60 * 15 is 54,000,000 ms, which is 15 hours. The int product fits before it
        // is widened to long.
        return 1000 * 60 * 60 * 15;
    }

    public long getRejectThresholdMillis() {
        // 1000 * 60 * 60 * 8 is 28,800,000 ms, which is 8 hours.
        return 1000 * 60 * 60 * 8;
    }
    public void onSelectionChanged(String status) {
    }
    public void clearAppointmentCache(String appointmentId) {
    }

    public boolean isOffline() {
        return true;
    }
    public int getSessionTimeoutMinutes(){
        return 60;
    }
    /**
     * Returns "true" for every appointment.
     */
    public String finishAppointment(String appointmentId) {
        return "true";
    }
    public ac loadIcon(String tenant) throws ServiceException {
        return null;
    }
    /**
     * Ignores tenant and always returns the same fixed address.
     */
    public String getLogoUrl(String tenant) {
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
     * ServiceException is a non-static inner class, so creating one outside ScheduleService needs
     * an enclosing instance, as in service.new ServiceException(msg).
     */
    public class ServiceException extends Exception {
        public ServiceException(final String msg) {
            super(msg);
        }
    }
}
