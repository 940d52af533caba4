/*
 * Event listener that forwards every event to StartActivityForm.onStartTimeChanged, together with
 * the form and the date-time field it was created with, and holds no logic of its own.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

/**
 * Listener that validates start time
 */
final class ValidateStartTimeListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final k m_StartDateTimeField;

    private ValidateStartTimeListener(StartActivityForm form, k startDateTimeField) {
        m_Form = form;
        m_StartDateTimeField = startDateTimeField;
    }

    public static b_2 create(StartActivityForm form, k startDateTimeField) {
        return new ValidateStartTimeListener(form, startDateTimeField);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        StartActivityForm.onStartTimeChanged(m_Form, m_StartDateTimeField, evt);
    }
}
