/*
 * Singleton Comparator that casts both arguments to Activity and passes them to
 * AppointmentForm.compareActivities for the result; an argument of any other type throws
 * ClassCastException.
 */
package com.zenvodor.fluencymobile.activity;

import java.util.Comparator;

import com.zenvodor.fluencymobile.model.Activity;

final class ActivityComparator implements Comparator {
    private static final ActivityComparator INSTANCE = new ActivityComparator();

    private ActivityComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object left, Object right) {
        return AppointmentForm.compareActivities((Activity) left, (Activity) right);
    }
}
