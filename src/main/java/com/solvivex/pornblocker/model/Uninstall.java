/*
 * Fixed record of an uninstall event: the Device, a time zone string, the user id and a Firebase
 * Timestamp, all set in the constructor, with only getters.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.Timestamp;

public class Uninstall {
    private Device device;
    private String timeZone;
    private String userId;
    private Timestamp time;

    public Uninstall(Device device, String timeZone, String userId, Timestamp time) {
        this.device = device;
        this.timeZone = timeZone;
        this.userId = userId;
        this.time = time;
    }

    public Device getDevice() {
        return device;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUserId() {
        return userId;
    }

    public Timestamp getTime() {
        return time;
    }
}
