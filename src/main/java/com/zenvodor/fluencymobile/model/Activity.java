/*
 * Holds one timed work record tied to an appointment: a start date with a minute-of-day count, an
 * optional end date and end minute, location, billing, confirmer and rating details, and a
 * signature. getStartTime and getEndTime each merge a date with its minute count through Calendar
 * and return epoch milliseconds. getEndTime moves the end forward a day when it lands before the
 * start. The two a methods write and read the fields as one fixed-order binary record, so a new
 * field has to go into both at the same position. Status starts as "Started" only through the
 * nine-argument constructor.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.j.u;
import com.codename1.s.ac;
import com.codename1.s.w;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class Activity implements com.codename1.j.h {
    private boolean deleted;
    /**
     * -1 means no end has been set. getEndTime still uses it: -1/60 is 0 and -1%60 is -1, which a
     * lenient Calendar turns into 23:59 of the previous day.
     */
    private int endMinuteOfDay = -1;
    private String address = "";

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

    public String getLocalId() {
        return localId;
    }
    public void setLocalId(String localId) {
        this.localId=localId;
    }
    /**
     * Builds the start instant from the calendar day of date, which also supplies the seconds and
     * milliseconds, with hour and minute taken from minuteOfDay: 615 gives 10:15. date must be set
     * before calling. A value of 1440 or more rolls into the following day under the default
     * lenient Calendar, so 1500 gives 01:00 the next day.
     */
    public long getStartTime(){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, minuteOfDay/60);
        c.set(Calendar.MINUTE, minuteOfDay%60);
        return c.getTime().getTime();
    }

    /** End time of the run, rolled over to the next day when it falls before the start. */
    public long getEndTime(){
        // When no end date was recorded, the start date is used for the end's day.
        Calendar c = Calendar.getInstance();
        if (endDate != null){
            c.setTime(endDate);
        } else {
            c.setTime(date);
        }
        c.set(Calendar.HOUR_OF_DAY, endMinuteOfDay/60);
        c.set(Calendar.MINUTE, endMinuteOfDay%60);

        // cal2 rebuilds the start instant exactly as getStartTime does, so the comparison below is
        // made against the same value getStartTime would return.
        final Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date);
        cal2.set(Calendar.HOUR_OF_DAY, minuteOfDay/60);
        cal2.set(Calendar.MINUTE, minuteOfDay%60);
        // For example, with a start of 22:30 (minuteOfDay 1350) and an end at 00:30
        // (endMinuteOfDay 30) on the same date, 00:30 is earlier, so the result becomes 00:30
        // the next day.
        if (c.getTime().getTime() < cal2.getTime().getTime()){
            // Adds a flat 86,400,000 ms only once, so an end lying more than a day before the
            // start is still before it after this step.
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
    private String appointmentId;
    private Date date;
    private Date endDate;
    private int minuteOfDay;
    private String appointmentNumber;
    private long createdAt;
    private long updatedAt;
    private double latitude;
    private double longitude;
    private String status;

    /**
     * localId and the confirmer and comment strings start as "", while serverId, billingCode,
     * billingNote, status and signature start as null, so a fresh object passes a mix of empty and
     * null values to the stream.
     */
    private String localId = "";
    private String serverId;
    private String billingCode;
    private String billingNote;
    private ac signature;
    private String confirmerName = "";
    private String confirmerPhone = "";
    private String confirmerPin = "";
    private String comment = "";
    /**
     * Every new object starts with a rating of 10, and the rating is the last value in the binary
     * record.
     */
    private int rating =10;
    private boolean finished;

    /**
     * Also sets status to "Started" through setStatus. endDate stays null and endMinuteOfDay stays
     * -1 until their setters run.
     */
    public Activity(final String title, final String appointmentId, final String appointmentNumber, final Date date, final int minuteOfDay, final long createdAt, final String localId, final double latitude, final double longitude) {
        this.title = title;
        this.appointmentId = appointmentId;
        this.appointmentNumber = appointmentNumber;
        this.date = date;
        this.minuteOfDay = minuteOfDay;
        this.createdAt = createdAt;
        this.localId=localId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.setStatus("Started");
    }

    /**
     * Sets only these four fields: status and appointmentNumber stay null, createdAt stays 0, and
     * latitude and longitude stay 0.0.
     */
    public Activity(final String title, final String appointmentId, final Date date, final int minuteOfDay) {
        this.title = title;
        this.appointmentId = appointmentId;
        this.date = date;
        this.minuteOfDay = minuteOfDay;
    }



    public String getTitle() {
        return title;
    }
    public void setTitle(String title){
        this.title = title;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public Date getDate() {
        return date;
    }

    /**
     * The parameter is named date, but only endDate changes here. The start date is left
     * untouched.
     */
    public void setEndDate(Date date) {
        endDate = date;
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

    public int getEndMinuteOfDay() {
        return endMinuteOfDay;
    }

    public void setEndMinuteOfDay(int endMinuteOfDay) {
        this.endMinuteOfDay = endMinuteOfDay;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getBillingCode() {
        return billingCode;
    }

    public void setBillingCode(String billingCode) {
        this.billingCode = billingCode;
    }

    public String getBillingNote() {
        return billingNote;
    }

    public void setBillingNote(String billingNote) {
        this.billingNote = billingNote;
    }

    public ac getSignature() {
        return signature;
    }

    public void setSignature(ac signature) {
        this.signature = signature;
    }

    public String getConfirmerName() {
        return confirmerName;
    }

    public void setConfirmerName(String confirmerName) {
        this.confirmerName = confirmerName;
    }

    public String getConfirmerPhone() {
        return confirmerPhone;
    }

    public void setConfirmerPhone(String confirmerPhone) {
        this.confirmerPhone = confirmerPhone;
    }

    public String getConfirmerPin() {
        return confirmerPin;
    }

    public void setConfirmerPin(String confirmerPin) {
        this.confirmerPin = confirmerPin;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public void a(final DataOutputStream output) throws IOException {
        // The write order here is the record format. a(int, DataInputStream) reads the same fields
        // in the same order, so moving or adding a write without the matching read shifts every
        // later field.
        u.a(this.title, output);
        u.a(this.appointmentId, output);
        u.a(this.localId, output);
        // Each nullable Date becomes a boolean presence flag, followed by its epoch milliseconds
        // as a long only when the flag is true.
        if (this.date == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.date.getTime());
        }
        if (this.endDate == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.endDate.getTime());
        }
        output.writeInt(this.minuteOfDay);
        output.writeInt(this.endMinuteOfDay);
        u.a(this.address, output);
        u.a(this.serverId, output);
        u.a(this.billingCode, output);
        u.a(this.billingNote, output);
        // The signature is written as an int byte count followed by the bytes, so the reader can
        // size its buffer before readFully.
        if (this.signature == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            w img = w.a(this.signature, true);
            output.writeInt(img.e().length);
            output.write(img.e());
        }
        u.a(this.confirmerName, output);
        u.a(this.confirmerPhone, output);
        u.a(this.status, output);
        u.a(this.confirmerPin, output);
        u.a(this.comment, output);
        u.a(this.appointmentNumber, output);
        // deleted, finished, createdAt and updatedAt are not part of the stream. After a read
        // they keep whatever the object already held.
        output.writeDouble(getLatitude());
        output.writeDouble(getLongitude());
        output.writeInt(this.rating);
    }

    /**
     * Reads in the same order as the write method, and version is not consulted. When a date or
     * signature flag is false, the existing field is left as it was, not cleared.
     */
    @Override
    public void a(final int version, final DataInputStream input) throws IOException {
        this.title = u.b(input);
        this.appointmentId = u.b(input);
        this.localId = u.b(input);
        if (input.readBoolean()) {
            this.date = new Date(input.readLong());
        }
        if (input.readBoolean()) {
            this.endDate = new Date(input.readLong());
        }
        // Both minute counts come back as the raw ints that were written, with no presence flag,
        // so an unset end of -1 survives a write and read round trip.
        this.minuteOfDay = input.readInt();
        this.endMinuteOfDay = input.readInt();
        this.address = u.b(input);
        this.serverId = u.b(input);
        this.billingCode = u.b(input);
        this.billingNote = u.b(input);
        if (input.readBoolean()) {
            // The int before the bytes sets the buffer size. A negative count throws
            // NegativeArraySizeException, and a stream that ends early makes readFully throw
            // EOFException.
            byte[] b = new byte[input.readInt()];
            input.readFully(b);
            this.signature = w.a(b);
        }
        this.confirmerName = u.b(input);
        this.confirmerPhone = u.b(input);
        this.status = u.b(input);
        this.confirmerPin = u.b(input);
        this.comment = u.b(input);
        this.appointmentNumber = u.b(input);
        this.latitude = input.readDouble();
        this.longitude = input.readDouble();
        this.rating = input.readInt();
    }

    public String getAppointmentNumber() {
        return appointmentNumber;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }

    public void setDeleted(final boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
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
