package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

/**
 * Listener that validates start time
 */
final class ValidateStartTimeListener implements com.codename1.s.b.b_2 {

    private final StartActivityForm m_Form;
    private final k m_StartTimeComponent;

    private ValidateStartTimeListener(StartActivityForm form, k startTimeComponent) {
        m_Form = form;
        m_StartTimeComponent = startTimeComponent;
    }

    public static b_2 create(StartActivityForm form, k startTimeComponent) {
        return new ValidateStartTimeListener(form, startTimeComponent);
    }

    /**
     * Passes only the single start time field, so that field's own date and time are checked
     * against now.
     */
    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        StartActivityForm.onStartTimeChanged(m_Form, m_StartTimeComponent, evt);
    }
}
