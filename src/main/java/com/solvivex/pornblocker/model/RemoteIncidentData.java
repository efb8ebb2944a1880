/*
 * Describes an incident for a user with a name, a java.util.Date time and a numeric type, and can
 * be filled field by field after the empty constructor.
 */
package com.solvivex.pornblocker.model;

import java.util.Date;

public class RemoteIncidentData {
    private String userId;
    private String name;
    private Date time;
    /**
     * A boxed Integer, so the type can be null, and unboxing a null from getType throws
     * NullPointerException.
     */
    private Integer type;

    public RemoteIncidentData(){

    }

    public RemoteIncidentData(String userId, String name, Date time, Integer type) {
        this.userId = userId;
        this.name = name;
        this.time = time;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
