package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;

/**
 * Listener for appointment load
 */
final class AppointmentPickerListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final com.codename1.f.g m_AppointmentPickerButton;

    private AppointmentPickerListener(StartActivityForm form, com.codename1.f.g appointmentPickerButton) {
        m_Form = form;
        m_AppointmentPickerButton = appointmentPickerButton;
    }

    public static b_2 create(StartActivityForm form, com.codename1.f.g appointmentPickerButton) {
        return new AppointmentPickerListener(form, appointmentPickerButton);
    }
    
    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        if (m_Form.appointments == null) {
            com.codename1.f.m.a("Loading appointments please wait...", '\ue002', 2000);
            // The flag is left set for the form to read; this listener never clears it.
            m_Form.pendingAppointmentLoad = true;
            return;
        }
        m_Form.showAppointmentPicker(m_AppointmentPickerButton);
    }
}
