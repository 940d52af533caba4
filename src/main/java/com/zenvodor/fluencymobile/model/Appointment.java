package com.zenvodor.fluencymobile.model;

import com.codename1.j.u;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Appointment stored through the write and read methods below. The stream order differs from the
 * field declaration order, and both methods must keep the same sequence.
 */
public class Appointment implements com.codename1.j.h {

    private String subject;
    private boolean allDay;

    private String[] invitees;

    private String[] cc;

    private String[] files;

    private String[] labels;

    private String[] tags;

    private String[] alerts;

    private String organizer;

    private String attendees;

    public String getSubject() {
        return subject;
    }
    public void setSubject(String subject){
        this.subject = subject;
    }

    public Date getStart() {
        return start;
    }
    public int getStartMinute(){
        return startMinute;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public String getLocation() {
        return location;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String[] getInvitees() {
        return invitees;
    }

    public void setInvitees(String[] invitees) {
        this.invitees = invitees;
    }

    public String[] getCc() {
        return cc;
    }

    public void setCc(String[] cc) {
        this.cc = cc;
    }

    public String[] getFiles() {
        return files;
    }

    public void setFiles(String[] files) {
        this.files = files;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String[] getAlerts() {
        return alerts;
    }

    public void setAlerts(String[] alerts) {
        this.alerts = alerts;
    }

    private String title;
    private String location;
    private String contact;
    private String phone;
    private String website;
    private String address;
    private String city;

    private Date start;
    private int startMinute;
    private int endMinute;
    private String calendarName;
    private boolean confirmed;
    /**
     * Stays -1 until a value is read from the stream, since no setter or constructor changes it.
     */
    private int state = -1;
    private boolean cancelled;
    private String summary;
    private String details;

    public int getState() {
        return state;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public Appointment() {
    }

    /**
     * allDay, organizer, attendees, the string arrays, summary, details and state are not set here
     * and keep their defaults.
     */
    public Appointment(final String title, final String subject, final Date start, final int startMinute, final int endMinute, final String calendarName, final String location, final String contact, final String phone, final String website, final String address, final String city, final boolean confirmed) {
        this.title = title;
        this.subject = subject;
        this.start = start;
        this.startMinute = startMinute;
        this.endMinute = endMinute;
        this.calendarName = calendarName;
        this.location = location;
        this.contact = contact;
        this.phone = phone;
        this.website = website;
        this.address = address;
        this.city = city;
        this.confirmed = confirmed;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public String getOrganizer() {
        return organizer;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public String getAttendees() {
        return attendees;
    }

    public void setAttendees(String attendees) {
        this.attendees = attendees;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    /**
     * A null array is written as length 0, so it reads back as an empty array, never null. Each
     * element is written separately after the count.
     */
    private void writeStringArray(String[] array, DataOutputStream output) throws IOException {
        if (array == null) {
            output.writeInt(0);
        } else {
            output.writeInt(array.length);
            for (String s : array) {
                u.a(s, output);
            }
        }
    }
    @Override
    public void a(final DataOutputStream output) throws IOException {
        u.a(this.subject, output);
        u.a(this.location, output);
        u.a(this.contact, output);
        u.a(this.phone, output);
        u.a(this.website, output);
        u.a(this.address, output);
        u.a(this.city, output);
        u.a(this.calendarName, output);
        // The array order must match the read order: invitees, cc, files, alerts, labels, tags.
        // Note that alerts come before labels.
        writeStringArray(invitees, output);
        writeStringArray(cc, output);
        writeStringArray(files, output);
        writeStringArray(alerts, output);
        writeStringArray(labels, output);
        writeStringArray(tags, output);
        u.a(organizer, output);
        u.a(attendees, output);
        output.writeBoolean(allDay);
        u.a(summary, output);
        u.a(details, output);
        u.a(title, output);
        // Only start uses a presence flag. startMinute, state and endMinute are written even when
        // start is null.
        if (this.start == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.start.getTime());
        }
        output.writeInt(this.startMinute);
        output.writeInt(this.state);
        output.writeInt(this.endMinute);
        output.writeBoolean(this.confirmed);
        output.writeBoolean(this.cancelled);
    }

    /**
     * Allocates from the stored count before reading any elements. A negative count throws
     * NegativeArraySizeException, and a count larger than the remaining data fails partway,
     * leaving the field unassigned.
     */
    private String[] readStringArray(DataInputStream input) throws IOException {
        String[] array = new String[input.readInt()];
        for (int i=0; i<array.length; i++) {
            array[i] = u.b(input);
        }
        return array;
    }
    /**
     * Mirrors the write method field for field, and version is not consulted. A false start flag
     * leaves any previous start untouched.
     */
    @Override
    public void a(final int version, final DataInputStream input) throws IOException {
        this.subject = u.b(input);
        this.location = u.b(input);
        this.contact = u.b(input);
        this.phone = u.b(input);
        this.website = u.b(input);
        this.address = u.b(input);
        this.city = u.b(input);
        this.calendarName = u.b(input);
        invitees = readStringArray(input);
        cc = readStringArray(input);
        files = readStringArray(input);
        alerts = readStringArray(input);
        labels = readStringArray(input);
        tags = readStringArray(input);
        this.organizer = u.b(input);
        this.attendees = u.b(input);
        this.allDay = input.readBoolean();
        this.summary = u.b(input);
        this.details = u.b(input);
        this.title = u.b(input);
        if (input.readBoolean()) {
            this.start = new Date(input.readLong());
        }
        this.startMinute = input.readInt();
        this.state = input.readInt();
        this.endMinute = input.readInt();
        this.confirmed = input.readBoolean();
        this.cancelled = input.readBoolean();
    }

    @Override
    public int h() {
        return 1;
    }

    @Override
    public String i() {
        return "Appointment";
    }
}
