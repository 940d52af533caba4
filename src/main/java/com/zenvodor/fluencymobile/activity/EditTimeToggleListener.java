package com.zenvodor.fluencymobile.activity;

import com.codename1.s.b.b_2;
import com.codename1.s.i.k;

import java.util.Calendar;
import java.util.Date;

/**
 * Listener for update editing time
 */
final class EditTimeToggleListener implements com.codename1.s.b.b_2 {

    private final k m_StartTimeComponent;
    private final k m_EndTimeComponent;
    private final k m_DispatchTimeComponent;
    private final StartActivityForm m_Form;
    private final Calendar m_Calendar;

    /**
     * StartActivityForm passes the minutes field as startTimeComponent and the date field as
     * endTimeComponent. The Calendar is shared with CurrentTimeRunnable.
     */
    private EditTimeToggleListener(StartActivityForm form, k startTimeComponent, k endTimeComponent, k dispatchTimeComponent, Calendar calendar) {
        m_Form = form;
        m_StartTimeComponent = startTimeComponent;
        m_EndTimeComponent = endTimeComponent;
        m_DispatchTimeComponent = dispatchTimeComponent;
        m_Calendar = calendar;
    }

    public static b_2 create(StartActivityForm form, k appointmentTimeComponent, k appointmentTimeComponent2, k dispatchTimeComponent, Calendar calendar) {
        return new EditTimeToggleListener(form, appointmentTimeComponent, appointmentTimeComponent2, dispatchTimeComponent, calendar);
    }

    @Override
    public void a(com.codename1.s.b.a_2 evt) {
        m_StartTimeComponent.x(m_Form.editStartTimeCheckBox.J());
        m_EndTimeComponent.x(m_Form.editStartTimeCheckBox.J());
        m_DispatchTimeComponent.x(m_Form.editStartTimeCheckBox.J());
        // Turning manual editing off resets the visible layout to now. The single field gets the
        // current date; otherwise the minutes field gets hour * 60 + minute and the date field
        // gets today.
        if (!m_Form.editStartTimeCheckBox.J()) {
            if (com.codename1.s.u.c().j(3)) {
                m_DispatchTimeComponent.a(new Date());
                Calendar cal = Calendar.getInstance();
                cal.setTime(m_DispatchTimeComponent.co());
            } else {
                Date date = new Date();
                m_Calendar.setTime(date);
                m_StartTimeComponent.z(m_Calendar.get(Calendar.HOUR_OF_DAY) * 60 + m_Calendar.get(Calendar.MINUTE));
                m_EndTimeComponent.a(date);
            }
        }
    }
}
