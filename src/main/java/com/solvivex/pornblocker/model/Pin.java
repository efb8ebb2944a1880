/*
 * Holds a user id and a pin string; the empty constructor leaves both null until the setters run.
 */
package com.solvivex.pornblocker.model;

public class Pin {
    private String userId;
    private String pin;

    public Pin(){

    }

    public Pin(String userId, String pin) {
        this.userId = userId;
        this.pin = pin;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
