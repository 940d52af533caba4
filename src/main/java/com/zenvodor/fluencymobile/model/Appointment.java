/*
 * Holds one scheduled appointment: identifiers, language, clinic and people involved, a start date
 * with its start minute, a duration and unit, flags for offsite, finished and cancelled, and six
 * recipient string arrays. Most values arrive either through the thirteen-argument constructor or
 * through a(int, DataInputStream). That method fills every field from a binary record written by
 * a(DataOutputStream). The two a methods share writeStringArray and readStringArray for the arrays
 * and must keep one field order. durationUnit and cancelled have no getter, and cancelled is set
 * only by the read method.
 */
package com.zenvodor.fluencymobile.model;

import com.codename1.j.u;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class Appointment implements com.codename1.j.h {

    private String id;
    private boolean finished;

    /**
     * The recipient getters and setters hand out and store the array references themselves, so a
     * caller that changes an element changes this object too.
     */
    private String[] recipientFirstNames;

    private String[] recipientLastNames;

    private String[] recipientReferenceNumbers;

    private String[] recipientHomePhones;

    private String[] recipientWorkPhones;

    private String[] recipientCellPhones;

    private String clinicAddress;

    private String clinicRegion;

    public String getId() {
        return id;
    }
    public void setId(String id){
        this.id = id;
    }

    public Date getStart() {
        return start;
    }
    public int getStartMinute(){
        return startMinute;
    }

    public int getDuration() {
        return duration;
    }

    public String getLanguage() {
        return language;
    }

    public String getClinic() {
        return clinic;
    }

    public String getProvider() {
        return provider;
    }

    public String getRequester() {
        return requester;
    }

    public String getAddress() {
        return address;
    }

    public String getDepartment() {
        return department;
    }

    public boolean isOffsite() {
        return offsite;
    }

    public String[] getRecipientFirstNames() {
        return recipientFirstNames;
    }

    public void setRecipientFirstNames(String[] recipientFirstNames) {
        this.recipientFirstNames = recipientFirstNames;
    }

    public String[] getRecipientLastNames() {
        return recipientLastNames;
    }

    public void setRecipientLastNames(String[] recipientLastNames) {
        this.recipientLastNames = recipientLastNames;
    }

    public String[] getRecipientReferenceNumbers() {
        return recipientReferenceNumbers;
    }

    public void setRecipientReferenceNumbers(String[] recipientReferenceNumbers) {
        this.recipientReferenceNumbers = recipientReferenceNumbers;
    }

    public String[] getRecipientHomePhones() {
        return recipientHomePhones;
    }

    public void setRecipientHomePhones(String[] recipientHomePhones) {
        this.recipientHomePhones = recipientHomePhones;
    }

    public String[] getRecipientWorkPhones() {
        return recipientWorkPhones;
    }

    public void setRecipientWorkPhones(String[] recipientWorkPhones) {
        this.recipientWorkPhones = recipientWorkPhones;
    }

    public String[] getRecipientCellPhones() {
        return recipientCellPhones;
    }

    public void setRecipientCellPhones(String[] recipientCellPhones) {
        this.recipientCellPhones = recipientCellPhones;
    }

    private String number;
    private String language;
    private String clinic;
    private String provider;
    private String requester;
    private String address;
    private String department;

    private Date start;
    private int startMinute;
    private int duration;
    private String durationUnit;
    private boolean offsite;
    /**
     * endMinute starts at -1 and has no setter, so only a(int, DataInputStream) ever changes it.
     */
    private int endMinute = -1;
    private boolean cancelled;
    private String walkingDirections;
    private String subject;

    public int getEndMinute() {
        return endMinute;
    }

    public String getWalkingDirections() {
        return walkingDirections;
    }

    public void setWalkingDirections(String walkingDirections) {
        this.walkingDirections = walkingDirections;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Appointment() {
    }

    /**
     * finished, clinicAddress, clinicRegion, the string arrays, walkingDirections, subject and
     * endMinute are not set here and keep their defaults.
     */
    public Appointment(final String number, final String id, final Date start, final int startMinute, final int duration, final String durationUnit, final String language, final String clinic, final String provider, final String requester, final String address, final String department, final boolean offsite) {
        this.number = number;
        this.id = id;
        this.start = start;
        this.startMinute = startMinute;
        this.duration = duration;
        this.durationUnit = durationUnit;
        this.language = language;
        this.clinic = clinic;
        this.provider = provider;
        this.requester = requester;
        this.address = address;
        this.department = department;
        this.offsite = offsite;
    }

    public String getNumber() {
        return number;
    }
    public void setNumber(String number){
        this.number = number;
    }

    public String getClinicAddress() {
        return clinicAddress;
    }

    public void setClinicAddress(String clinicAddress) {
        this.clinicAddress = clinicAddress;
    }

    public String getClinicRegion() {
        return clinicRegion;
    }

    public void setClinicRegion(String clinicRegion) {
        this.clinicRegion = clinicRegion;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Writes the element count as an int, then passes each element to u.a. A null array and an
     * empty array both produce a count of 0, so the reader cannot tell them apart.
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
        u.a(this.id, output);
        u.a(this.language, output);
        u.a(this.clinic, output);
        u.a(this.provider, output);
        u.a(this.requester, output);
        u.a(this.address, output);
        u.a(this.department, output);
        u.a(this.durationUnit, output);
        // The array order must match the read order: first names, last names, reference numbers,
        // cell phones, home phones, work phones. Note that cell phones come before home phones.
        writeStringArray(recipientFirstNames, output);
        writeStringArray(recipientLastNames, output);
        writeStringArray(recipientReferenceNumbers, output);
        writeStringArray(recipientCellPhones, output);
        writeStringArray(recipientHomePhones, output);
        writeStringArray(recipientWorkPhones, output);
        u.a(clinicAddress, output);
        u.a(clinicRegion, output);
        // finished is written as a plain boolean with no presence flag, so reading always
        // overwrites the field with the stored value.
        output.writeBoolean(finished);
        u.a(walkingDirections, output);
        u.a(subject, output);
        u.a(number, output);
        // Only start uses a presence flag. startMinute, endMinute and duration are written even
        // when start is null.
        if (this.start == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeLong(this.start.getTime());
        }
        output.writeInt(this.startMinute);
        output.writeInt(this.endMinute);
        output.writeInt(this.duration);
        output.writeBoolean(this.offsite);
        output.writeBoolean(this.cancelled);
    }

    /**
     * Always returns a new array, of length 0 when the stored count was 0, so an array written
     * from null comes back empty rather than null. A negative count throws
     * NegativeArraySizeException.
     */
    private String[] readStringArray(DataInputStream input) throws IOException {
        String[] array = new String[input.readInt()];
        for (int i=0; i<array.length; i++) {
            array[i] = u.b(input);
        }
        return array;
    }
    @Override
    public void a(final int version, final DataInputStream input) throws IOException {
        this.id = u.b(input);
        this.language = u.b(input);
        this.clinic = u.b(input);
        this.provider = u.b(input);
        this.requester = u.b(input);
        this.address = u.b(input);
        this.department = u.b(input);
        this.durationUnit = u.b(input);
        recipientFirstNames = readStringArray(input);
        recipientLastNames = readStringArray(input);
        recipientReferenceNumbers = readStringArray(input);
        recipientCellPhones = readStringArray(input);
        recipientHomePhones = readStringArray(input);
        recipientWorkPhones = readStringArray(input);
        this.clinicAddress = u.b(input);
        this.clinicRegion = u.b(input);
        this.finished = input.readBoolean();
        this.walkingDirections = u.b(input);
        this.subject = u.b(input);
        this.number = u.b(input);
        // With a false flag no long follows and start keeps its previous value, so reading into a
        // reused object can leave an old start date in place.
        if (input.readBoolean()) {
            this.start = new Date(input.readLong());
        }
        this.startMinute = input.readInt();
        this.endMinute = input.readInt();
        this.duration = input.readInt();
        this.offsite = input.readBoolean();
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
