/*
 * Returns a new Date at local midnight on the same day as the given one; the input Date is left
 * unchanged.
 */
package com.solvivex.pornblocker.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static Date clearTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        AppUtils.setTimeToMidnight(calendar);
        return calendar.getTime();
    }
}
