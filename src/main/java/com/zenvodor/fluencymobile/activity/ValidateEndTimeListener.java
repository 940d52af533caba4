package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

/**
 * Listener that validates the start date combined with the start minutes
 */
final class ValidateEndTimeListener implements com.codename1.s.b.b_2 {

    private final ActivityForm2 m_Form;
    private final k m_StartTimeComponent;
    private final k m_EndTimeComponent;

    /**
     * startTimeComponent holds the date and endTimeComponent holds the minutes since midnight.
     * Both are combined before being checked against now.
     */
    private ValidateEndTimeListener(ActivityForm2 form, k startTimeComponent, k endTimeComponent) {
        m_Form = form;
        m_StartTimeComponent = startTimeComponent;
        m_EndTimeComponent = endTimeComponent;
    }

    public static b_2 create(ActivityForm2 form, k startTimeComponent, k endTimeComponent) {
        return new ValidateEndTimeListener(form, startTimeComponent, endTimeComponent);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        ActivityForm2.onStartDateChanged(m_Form, m_StartTimeComponent, m_EndTimeComponent, evt);
    }
}
