/*
 * Opens a StartActivityForm when triggered, unless
 * ScheduleService.DEFAULT.hasRunningActivity(true) reports a running activity; in that case it
 * shows a message and stops. The form is tied to the appointment id only while that appointment is
 * not finished. It gets the address only when an id and a non-empty address were given.
 */
package com.zenvodor.fluencymobile.activity;

final class CreateActivityAction implements com.codename1.s.b.b_2 {

    private final String appointmentId;
    private final String message;
    private final String address;

    private CreateActivityAction(String appointmentId, String message, String address) {
        this.appointmentId = appointmentId;
        this.message = message;
        this.address = address;
    }

    public static com.codename1.s.b.b_2 create(String appointmentId, String message, String address) {
        return new CreateActivityAction(appointmentId, message, address);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        if (com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.hasRunningActivity(true)) {
            com.codename1.f.m.a(" Can't create an activity, finish the current activity in Now", 4000);
            return;
        }

        StartActivityForm startActivityForm = null;
        // After 'Appointment has been finished' the new activity starts with an empty id instead
        // of the finished appointment's id.
        if (appointmentId != null && !"Appointment has been finished".equalsIgnoreCase(message)) {
            startActivityForm = new StartActivityForm(appointmentId);
        } else {
            startActivityForm = new StartActivityForm("");
        }

        // The address is still passed when the id was replaced by '' above, as long as
        // appointmentId itself is non-null.
        if (appointmentId != null && address != null && address.length() > 0) {
            startActivityForm.setAppointmentAddress(address);
        }
        startActivityForm.cn();
    }
}
