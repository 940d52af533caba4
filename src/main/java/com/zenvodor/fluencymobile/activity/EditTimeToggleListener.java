/*
 * Event listener for the editStartTimeCheckBox toggle. It first passes the checkbox's J() result
 * to x() on the minute, date and date-time fields, and then, only when J() is false, resets the
 * start to now. Which fields get reset depends on com.codename1.s.u.c().j(3): when it is true, the
 * date-time field is given a new Date; otherwise the date and minute fields are filled from a
 * single Date through the shared Calendar.
 */
package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener for update editing time
 */
final class EditTimeToggleListener implements com.codename1.s.b.b_2 {

    private final k m_StartMinuteField;
    private final k m_StartDateField;
    private final k m_StartDateTimeField;
    private final StartActivityForm m_Form;
    /**
     * The caller passes this Calendar in, and the else branch of a() overwrites its time.
     */
    private final Calendar m_Calendar;

    /**
     * StartActivityForm passes the minutes field as startMinuteField and the date field as
     * startDateField. The Calendar is shared with CurrentTimeRunnable.
     */
    private EditTimeToggleListener(StartActivityForm form, k startMinuteField, k startDateField, k startDateTimeField, Calendar calendar) {
        m_Form = form;
        m_StartMinuteField = startMinuteField;
        m_StartDateField = startDateField;
        m_StartDateTimeField = startDateTimeField;
        m_Calendar = calendar;
    }

    public static b_2 create(StartActivityForm form, k startMinuteField, k startDateField, k startDateTimeField, Calendar calendar) {
        return new EditTimeToggleListener(form, startMinuteField, startDateField, startDateTimeField, calendar);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        m_StartMinuteField.x(m_Form.editStartTimeCheckBox.J());
        m_StartDateField.x(m_Form.editStartTimeCheckBox.J());
        m_StartDateTimeField.x(m_Form.editStartTimeCheckBox.J());
        if (!m_Form.editStartTimeCheckBox.J()) {
            if (com.codename1.s.u.c().j(3)) {
                m_StartDateTimeField.a(new Date());
                Calendar cal = Calendar.getInstance();
                cal.setTime(m_StartDateTimeField.co());
            } else {
                Date date = new Date();
                // A single Date feeds both the minute count and the date field, so the two cannot
                // fall on opposite sides of a minute or midnight boundary; for example 09:05 gives
                // 9 * 60 + 5 = 545.
                m_Calendar.setTime(date);
                m_StartMinuteField.z(m_Calendar.get(Calendar.HOUR_OF_DAY) * 60 + m_Calendar.get(Calendar.MINUTE));
                m_StartDateField.a(date);
            }
        }
    }
}
