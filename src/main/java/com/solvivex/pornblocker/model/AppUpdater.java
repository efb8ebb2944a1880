/*
 * Serializable holder that pairs an app download URL with an integer version; version reads 0
 * until it is set.
 */
package com.solvivex.pornblocker.model;

import java.io.Serializable;

public class AppUpdater implements Serializable {
    private String appUrl;
    private int version;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
