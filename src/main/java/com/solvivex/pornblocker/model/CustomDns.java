/*
 * Holds user-set DNS server lists, plain IPv4 addresses and DNS-over-HTTPS URLs, and turns them
 * into and out of JSON with Gson, using the field names as keys.
 */
package com.solvivex.pornblocker.model;

import com.google.gson.Gson;

import java.util.List;

public class CustomDns {
    private List<String> ipv4;
    private List<String> dnsOverHttps;

    public List<String> getIpv4() {
        return ipv4;
    }

    public void setIpv4(List<String> ipv4) {
        this.ipv4 = ipv4;
    }

    public List<String> getDnsOverHttps() {
        return dnsOverHttps;
    }

    public void setDnsOverHttps(List<String> dnsOverHttps) {
        this.dnsOverHttps = dnsOverHttps;
    }

    public String toJson() {
        // Gson leaves null fields out of the JSON by default.
        return new Gson().toJson(this);
    }

    public static CustomDns toObject(String customDns) {
        // Gson gives null for a null string, and keys missing from the JSON leave their list null.
        return new Gson().fromJson(customDns, CustomDns.class);
    }
}
