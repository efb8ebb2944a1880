/*
 * Records a user id together with the list of Firebase Timestamps at which the streak was reset;
 * the no-arg constructor and setters let an instance be built empty and filled one field at a
 * time.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.Timestamp;

import java.util.List;

public class Streak {
    private String userId;
    private List<Timestamp> streakReset;

    public Streak(){

    }

    public Streak(String userId, List<Timestamp> streakReset) {
        this.userId = userId;
        this.streakReset = streakReset;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Timestamp> getStreakReset() {
        return streakReset;
    }

    public void setStreakReset(List<Timestamp> streakReset) {
        this.streakReset = streakReset;
    }
}
