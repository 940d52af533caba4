package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

/**
 * Listener that validates the start date combined with the start minutes
 */
final class ValidateStartDateListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final k m_StartDateField;
    private final k m_StartMinuteField;

    /**
     * startDateField holds the date and startMinuteField holds the minutes since midnight.
     * Both are combined before being checked against now.
     */
    private ValidateStartDateListener(StartActivityForm form, k startDateField, k startMinuteField) {
        m_Form = form;
        m_StartDateField = startDateField;
        m_StartMinuteField = startMinuteField;
    }

    public static b_2 create(StartActivityForm form, k startDateField, k startMinuteField) {
        return new ValidateStartDateListener(form, startDateField, startMinuteField);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        StartActivityForm.onStartDateChanged(m_Form, m_StartDateField, m_StartMinuteField, evt);
    }
}
