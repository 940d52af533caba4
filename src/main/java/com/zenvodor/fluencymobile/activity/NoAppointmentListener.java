/*
 * Exchanges the appointment button and a blank label each time the No Appointment box fires. J()
 * on the box sets the direction: when true, the button's parent (as()) gets b with the button
 * first and the label second; when false, the label's parent gets the reverse. Both calls use
 * com.codename1.s.a.d.b(0, true, 200). StartActivityForm adds only one of the two components at a
 * time, so both must exist.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.k_2;

/**
 * "No appointment" check box listener
 */
final class NoAppointmentListener implements com.codename1.s.b.b_2 {

    private final k_2 m_NoAppointmentCheckBox;
    private final com.codename1.f.g m_AppointmentButton;
    private final com.codename1.s.ai m_TypeLabel;

    private NoAppointmentListener(k_2 noAppointmentCheckBox, com.codename1.f.g appointmentButton, com.codename1.s.ai typeLabel) {
        m_NoAppointmentCheckBox = noAppointmentCheckBox;
        m_AppointmentButton = appointmentButton;
        m_TypeLabel = typeLabel;
    }

    public static b_2 create(k_2 noAppointmentCheckBox, com.codename1.f.g appointmentButton, com.codename1.s.ai typeLabel) {
        return new NoAppointmentListener(noAppointmentCheckBox, appointmentButton, typeLabel);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        // The component listed first is the one currently shown, so its as() is the container that
        // holds it.
        if (m_NoAppointmentCheckBox.J()) {
            m_AppointmentButton.as().b(m_AppointmentButton, m_TypeLabel, com.codename1.s.a.d.b(0, true, 200));
        } else {
            m_TypeLabel.as().b(m_TypeLabel, m_AppointmentButton, com.codename1.s.a.d.b(0, true, 200));
        }
    }
}
