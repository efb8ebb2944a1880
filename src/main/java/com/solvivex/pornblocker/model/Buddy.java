/*
 * Plain data holder that links a user id to a buddy string; the empty constructor lets the fields
 * be filled later through the setters.
 */
package com.solvivex.pornblocker.model;

public class Buddy {
    private String userId;
    private String buddy;

    public Buddy(){

    }

    public Buddy(String userId, String buddy) {
        this.userId = userId;
        this.buddy = buddy;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBuddy() {
        return buddy;
    }

    public void setBuddy(String buddy) {
        this.buddy = buddy;
    }
}
