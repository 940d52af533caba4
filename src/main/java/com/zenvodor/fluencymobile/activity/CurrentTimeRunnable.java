package com.zenvodor.fluencymobile.activity;

import com.codename1.s.i.k;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener for current time updater
 */
final class CurrentTimeRunnable implements Runnable {

    private final StartActivityForm m_Form;
    private final k m_StartTimeComponent;
    private final k m_DispatchTimeComponent;
    private final k m_StartTimeComponent2;
    private final Calendar m_Calendar;

    /**
     * The second component argument is stored as m_DispatchTimeComponent. StartActivityForm passes the
     * date field, the shared calendar, the single start field, then the minutes field.
     */
    private CurrentTimeRunnable(StartActivityForm form, k StartTimeComponent, Calendar calendar, k dispatchTimeComponent, k StartTimeComponent2) {
        m_Form = form;
        m_StartTimeComponent = StartTimeComponent;
        m_Calendar = calendar;
        m_DispatchTimeComponent = dispatchTimeComponent;
        m_StartTimeComponent2 = StartTimeComponent2;
    }

    public static Runnable create(StartActivityForm form, k appointmentTimeComponent, Calendar calendar, k appointmentTimeComponent2, k StartTimeComponent2) {
        return new CurrentTimeRunnable(form, appointmentTimeComponent, calendar, appointmentTimeComponent2, StartTimeComponent2);
    }

    @Override
    public void run() {
        // The fields are refreshed only while editStartTimeCheckBox.J() is false, so a manually
        // entered time is never overwritten.
        if (!m_Form.editStartTimeCheckBox.J()) {
            m_StartTimeComponent.a(new Date());
            m_Calendar.setTime(new Date());
            m_DispatchTimeComponent.a(new Date());
            m_StartTimeComponent2.z(m_Calendar.get(Calendar.HOUR_OF_DAY) * 60 + m_Calendar.get(Calendar.MINUTE));
            m_StartTimeComponent.aT();
            m_StartTimeComponent2.aT();
            m_DispatchTimeComponent.aT();
        }
    }
}
