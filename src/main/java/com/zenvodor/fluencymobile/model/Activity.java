package com.zenvodor.fluencymobile.model;

import com.codename1.j.u;
import com.codename1.s.ac;
import com.codename1.s.w;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds a scheduled activity and its actual run. The write and read methods below must list fields
 * in exactly the same order and with the same types, or stored records will be read out of step.
 */
public class Activity implements com.codename1.j.h {
    private boolean completed;
    /**
     * -1 means no actual start has been set. getEffectiveStart still uses it: -1/60 is 0 and -1%60
     * is -1, which a lenient Calendar turns into 23:59 of the previous day.
     */
    private int startMinuteOfDay = -1;
    private String notes = "";

    public Activity() {
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status=status;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description=description;
    }
    public long getStartTime(){
        // Takes the calendar day from date and sets the time from minuteOfDay, so 545 gives 09:05.
        // Seconds and milliseconds are kept from date, and a null date throws in setTime.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, minuteOfDay/60);
        c.set(Calendar.MINUTE, minuteOfDay%60);
        return c.getTime().getTime();
    }

    /** Start time of the actual run, rolled over to the next day when it falls before the scheduled start. */
    public long getEffectiveStart(){
        // When no actual date was recorded, the scheduled date is used for the run's day.
        Calendar c = Calendar.getInstance();
        if (actualDate != null){
            c.setTime(actualDate);
        } else {
            c.setTime(date);
        }
        c.set(Calendar.HOUR_OF_DAY, startMinuteOfDay/60);
        c.set(Calendar.MINUTE, startMinuteOfDay%60);

        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        cal2.set(Calendar.HOUR_OF_DAY, minuteOfDay/60);
        cal2.set(Calendar.MINUTE, minuteOfDay%60);
        // For example, with a scheduled start of 22:30 (minuteOfDay 1350) and a run at 00:30
        // (startMinuteOfDay 30) on the same date, 00:30 is earlier, so the result becomes 00:30
        // the next day.
        if (c.getTime().getTime() < cal2.getTime().getTime()){
            // This adds a fixed 86,400,000 ms, not a calendar day. The int product fits without
            // overflow.
            c.setTime(new Date(c.getTime().getTime() + 1000 * 60 * 60 * 24));
        }
        return c.getTime().getTime();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    private String title;
    private String type;
    private Date date;
    private Date actualDate;
    private int minuteOfDay;
    private String comments;
    private long createdAt;
    private long updatedAt;
    private double latitude;
    private double longitude;
    private String status;

    private String description = "";
    private String code;
    private String category;
    private String location;
    private ac photo;
    private String subject = "";
    private String venue = "";
    private String contact = "";
    private String email = "";
    private int reminderMinutes =10;
    private boolean selected;

    /**
     * Only this constructor sets a status; the other constructor leaves it null.
     */
    public Activity(final String title, final String type, final String comments, final Date date, final int minuteOfDay, final long createdAt, final String description, final double latitude, final double longitude) {
        this.title = title;
        this.type = type;
        this.comments = comments;
        this.date = date;
        this.minuteOfDay = minuteOfDay;
        this.createdAt = createdAt;
        this.description=description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setStatus("Started");
    }

    public Activity(final String title, final String type, final Date date, final int minuteOfDay) {
        this.title = title;
        this.type = type;
        this.date = date;
        this.minuteOfDay = minuteOfDay;
    }



    public String getTitle() {
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setActualDate(Date date) {
        actualDate = date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getMinuteOfDay() {
        return minuteOfDay;
    }

    public void setMinuteOfDay(int minuteOfDay) {
        this.minuteOfDay = minuteOfDay;
    }

    public int getStartMinuteOfDay() {
        return startMinuteOfDay;
    }

    public void setStartMinuteOfDay(int startMinuteOfDay) {
        this.startMinuteOfDay = startMinuteOfDay;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ac getPhoto() {
        return photo;
    }

    public void setPhoto(ac photo) {
        this.photo = photo;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getReminderMinutes() {
        return reminderMinutes;
    }

    public void setReminderMinutes(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;
    }

    /**
     * The write order here is the stored format, and the read method mirrors it field for field.
     */
    @Override
    public void a(final DataOutputStream output) throws IOException {
        u.a(this.title, output);
        u.a(this.type, output);
        u.a(this.description, output);
        // A flag boolean comes before each nullable date, and the long follows only when the flag
        // is true.
        if (this.date == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.date.getTime());
        }
        if (this.actualDate == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.actualDate.getTime());
        }
        output.writeInt(this.minuteOfDay);
        output.writeInt(this.startMinuteOfDay);
        u.a(this.notes, output);
        u.a(this.code, output);
        u.a(this.category, output);
        u.a(this.location, output);
        // The photo is written as an int byte count followed by the bytes, so the reader can size
        // its buffer before readFully.
        if (this.photo == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            w img = w.a(this.photo, true);
            output.writeInt(img.e().length);
            output.write(img.e());
        }
        u.a(this.subject, output);
        u.a(this.venue, output);
        u.a(this.status, output);
        u.a(this.contact, output);
        u.a(this.email, output);
        u.a(this.comments, output);
        // completed, selected, createdAt and updatedAt are not part of the stream. After a read
        // they keep whatever the object already held.
        output.writeDouble(getLatitude());
        output.writeDouble(getLongitude());
        output.writeInt(this.reminderMinutes);
    }

    /**
     * Reads in the same order as the write method, and version is not consulted. When a date or
     * photo flag is false, the existing field is left as it was, not cleared.
     */
    @Override
    public void a(final int version, final DataInputStream input) throws IOException {
        this.title = u.b(input);
        this.type = u.b(input);
        this.description = u.b(input);
        if (input.readBoolean()) {
            this.date = new Date(input.readLong());
        }
        if (input.readBoolean()) {
            this.actualDate = new Date(input.readLong());
        }
        this.minuteOfDay = input.readInt();
        this.startMinuteOfDay = input.readInt();
        this.notes = u.b(input);
        this.code = u.b(input);
        this.category = u.b(input);
        this.location = u.b(input);
        if (input.readBoolean()) {
            // A negative stored count makes this allocation throw NegativeArraySizeException.
            byte[] b = new byte[input.readInt()];
            input.readFully(b);
            this.photo = w.a(b);
        }
        this.subject = u.b(input);
        this.venue = u.b(input);
        this.status = u.b(input);
        this.contact = u.b(input);
        this.email = u.b(input);
        this.comments = u.b(input);
        this.latitude = input.readDouble();
        this.longitude = input.readDouble();
        this.reminderMinutes = input.readInt();
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCompleted(final boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean select) {
        this.selected = select;
    }

    @Override
    public int h() {
        return 2;
    }

    @Override
    public String i() {
        return "Activity";
    }
}
