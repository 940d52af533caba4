package com.zenvodor.fluencymobile.activity;

final class CreateActivityAction implements com.codename1.s.b.b_2 {

    private final String applicationName;
    private final String status;
    private final String notes;

    private CreateActivityAction(String applicationName, String status, String notes) {
        this.applicationName = applicationName;
        this.status = status;
        this.notes = notes;
    }

    public static com.codename1.s.b.b_2 create(String applicationName, String status, String notes) {
        return new CreateActivityAction(applicationName, status, notes);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        if (com.zenvodor.fluencymobile.model.ScheduleService.DEFAULT.hasRunningActivity(true)) {
            com.codename1.f.m.a(" Can't create an activity, finish the current activity in Now", 4000);
            return;
        }

        StartActivityForm activityForm2 = null;
        if (applicationName != null && !"Appointment has been finished".equalsIgnoreCase(status)) {
            activityForm2 = new StartActivityForm(applicationName);
        } else {
            activityForm2 = new StartActivityForm("");
        }

        if (applicationName != null && notes != null && notes.length() > 0) {
            activityForm2.setAppointmentAddress(notes);
        }
        activityForm2.cn();
    }
}
