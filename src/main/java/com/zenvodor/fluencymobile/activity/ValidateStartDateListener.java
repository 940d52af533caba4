package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

/**
 * Listener that validates the start date combined with the start minutes
 */
final class ValidateStartDateListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final k m_StartTimeComponent;
    private final k m_EndTimeComponent;

    /**
     * startTimeComponent holds the date and endTimeComponent holds the minutes since midnight.
     * Both are combined before being checked against now.
     */
    private ValidateStartDateListener(StartActivityForm form, k startTimeComponent, k endTimeComponent) {
        m_Form = form;
        m_StartTimeComponent = startTimeComponent;
        m_EndTimeComponent = endTimeComponent;
    }

    public static b_2 create(StartActivityForm form, k startTimeComponent, k endTimeComponent) {
        return new ValidateStartDateListener(form, startTimeComponent, endTimeComponent);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        StartActivityForm.onStartDateChanged(m_Form, m_StartTimeComponent, m_EndTimeComponent, evt);
    }
}
