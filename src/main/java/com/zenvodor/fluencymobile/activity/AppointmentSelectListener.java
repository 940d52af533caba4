/*
 * Records one appointment choice from a popup. create binds the form, the dialog, the appointment,
 * the m_Format value and two buttons, and a passes all six with the a_2 argument to the static
 * StartActivityForm.selectAppointment.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.zenvodor.fluencymobile.model.Appointment;

/**
 * Listener for an appointment picked in the appointments popup
 */
final class AppointmentSelectListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final com.codename1.s.t m_Dialog;
    /**
     * This is the only per-choice field, so a popup listing several appointments needs one
     * listener for each of them.
     */
    private final Appointment m_Appointment;
    private final com.codename1.k.f m_Format;
    private final com.codename1.f.g m_AppointmentButton;
    private final com.codename1.f.g m_AppButton;

    private AppointmentSelectListener(StartActivityForm form, com.codename1.s.t dlg, Appointment appointment, com.codename1.k.f fmt,
            com.codename1.f.g appointmentButton, com.codename1.f.g appButton) {
        m_Form = form;
        m_Dialog = dlg;
        m_Appointment = appointment;
        m_Format = fmt;
        m_AppointmentButton = appointmentButton;
        m_AppButton = appButton;
    }

    public static b_2 create(StartActivityForm form, com.codename1.s.t dlg, Appointment appointment, com.codename1.k.f fmt,
            com.codename1.f.g appointmentButton, com.codename1.f.g appButton) {
        return new AppointmentSelectListener(form, dlg, appointment, fmt, appointmentButton, appButton);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // The order matches the constructor, with the a_2 argument last. m_AppointmentButton and
        // m_AppButton share a type, so swapping them would still compile.
        StartActivityForm.selectAppointment(m_Form, m_Dialog, m_Appointment, m_Format, m_AppointmentButton, m_AppButton, evt);
    }
}
