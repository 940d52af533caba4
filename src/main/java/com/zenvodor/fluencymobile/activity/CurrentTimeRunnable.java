/*
 * Runnable that, on each run, checks J() on the form's editStartTimeCheckBox and, only when it
 * returns false, pushes the current moment into the three start fields. The date and date-time
 * fields each get a new Date, and the minute field gets minutes since midnight, computed from a
 * Calendar passed in by the caller. When J() returns true, run() changes nothing.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.i.k;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener for current time updater
 */
final class CurrentTimeRunnable implements Runnable {

    private final StartActivityForm m_Form;
    private final k m_StartDateField;
    private final k m_StartDateTimeField;
    private final k m_StartMinuteField;
    /**
     * The caller supplies this Calendar, and run() overwrites its time, so any other holder of the
     * same instance sees it change.
     */
    private final Calendar m_Calendar;

    /**
     * StartActivityForm passes the date field, the shared calendar, the single start field, then
     * the minutes field.
     */
    private CurrentTimeRunnable(StartActivityForm form, k startDateField, Calendar calendar, k startDateTimeField, k startMinuteField) {
        m_Form = form;
        m_StartDateField = startDateField;
        m_Calendar = calendar;
        m_StartDateTimeField = startDateTimeField;
        m_StartMinuteField = startMinuteField;
    }

    public static Runnable create(StartActivityForm form, k startDateField, Calendar calendar, k startDateTimeField, k startMinuteField) {
        return new CurrentTimeRunnable(form, startDateField, calendar, startDateTimeField, startMinuteField);
    }

    @Override
    public void run() {
        if (!m_Form.editStartTimeCheckBox.J()) {
            m_StartDateField.a(new Date());
            m_Calendar.setTime(new Date());
            m_StartDateTimeField.a(new Date());
            // Minutes since midnight, for example 14:35 gives 14 * 60 + 35 = 875, so the value
            // runs from 0 to 1439.
            m_StartMinuteField.z(m_Calendar.get(Calendar.HOUR_OF_DAY) * 60 + m_Calendar.get(Calendar.MINUTE));
            m_StartDateField.aT();
            m_StartMinuteField.aT();
            m_StartDateTimeField.aT();
        }
    }
}
