/*
 * Holds one day of a streak grid: a date, a type code that the grid adapter turns into a color,
 * and a cached short weekday label. The constructor and setTime recompute the label, so it follows
 * the date. setType leaves the label unchanged.
 */
package com.solvivex.pornblocker.ui.main.mainStreak20.model;

import com.solvivex.pornblocker.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StreakDay {
    Date time;
    String timeStr;
    int type;

    public StreakDay(Date time, int type) {
        this.time = time;
        this.type = type;
        calculateTimeStr();
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
        calculateTimeStr();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Wraps the stored date and the current moment in Calendars and compares them with
     * AppUtils.isSameDay. The result can change between calls as the current time moves.
     */
    public boolean isToday(){
        Calendar cal = Calendar.getInstance();  // creates calendar
        cal.setTime(time);
        return AppUtils.isSameDay(Calendar.getInstance(),cal);
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void calculateTimeStr() {

        String day = new SimpleDateFormat("EEE", Locale.getDefault()).format(time);
        // Keeps at most the first two characters of the locale's abbreviated weekday and
        // upper-cases them, so "Mon" becomes "MO". Math.min avoids an exception when the
        // abbreviation is shorter than two characters.
        timeStr = day.substring(0, Math.min(2, day.length())).toUpperCase();

    }
}
