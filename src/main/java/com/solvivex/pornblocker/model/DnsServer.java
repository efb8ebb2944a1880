/*
 * Holds a primary and a secondary DNS address, both empty strings by default, and bases equality
 * on its text form.
 */
package com.solvivex.pornblocker.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DnsServer {
    private String primaryDns = "";
    private String secondaryDns = "";

    public DnsServer() {
    }

    public DnsServer(String primaryDns, String secondaryDns) {
        this.primaryDns = primaryDns;
        this.secondaryDns = secondaryDns;
    }

    public String getPrimaryDns() {
        return primaryDns;
    }

    public void setPrimaryDns(String primaryDns) {
        this.primaryDns = primaryDns;
    }

    public String getSecondaryDns() {
        return secondaryDns;
    }

    public void setSecondaryDns(String secondaryDns) {
        this.secondaryDns = secondaryDns;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof DnsServer) {
            // Two servers are equal exactly when these strings match, so order matters: (a, b)
            // does not equal (b, a).
            return this.toString().equals(obj.toString());
        }

        return false;
    }

    @NonNull
    @Override
    public String toString() {
        // A leading space, then primary|secondary; e.g. ("a", "b") gives " a|b", and a null field
        // prints as "null".
        return " " + primaryDns + "|" + secondaryDns;
    }
}
