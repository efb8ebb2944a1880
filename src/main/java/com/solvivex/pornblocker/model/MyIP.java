package com.solvivex.pornblocker.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MyIP {
    private String ipv4;
    /**
     * ipv6 has no accessors; Gson still writes and reads it through the field.
     */
    private String ipv6;

    public MyIP(){

    }

    public MyIP(String ipv4, String ipv6) {
        this.ipv4 = ipv4;
        this.ipv6 = ipv6;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    // stored in the preferences as JSON and read back with Gson
    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
