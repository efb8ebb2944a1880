/*
 * Records one habit entry for a user: habit name, Firebase Timestamp, duration, time zone and
 * completion flag. It is built either empty and filled through setters, or in one call. The two
 * primitive fields have defaults, while the object fields start as null.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.Timestamp;

public class Thrive {
    private String userId;
    private Timestamp time;
    private String habitName;
    /**
     * A primitive int, so it is 0 rather than null after the empty constructor.
     */
    private int duration;
    private String timeZone;
    /**
     * Defaults to false; its getter follows the isX naming used for booleans.
     */
    private boolean completed;

    public Thrive(){

    }

    public Thrive(String userId, Timestamp time, String habitName, int duration, String timeZone, boolean completed) {
        this.userId = userId;
        this.time = time;
        this.habitName = habitName;
        this.duration = duration;
        this.timeZone = timeZone;
        this.completed = completed;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Timestamp getTime() {
        return time;
    }

    public void setTime(Timestamp time) {
        this.time = time;
    }

    public String getHabitName() {
        return habitName;
    }

    public void setHabitName(String habitName) {
        this.habitName = habitName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
