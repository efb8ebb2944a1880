/*
 * Describes a phone by manufacturer, model and OS release string, can take a snapshot of the
 * running device from android.os.Build, and compares two instances by all three fields.
 */
package com.solvivex.pornblocker.model;

import android.os.Build;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public class Device implements Serializable {
    private String manufacturer;
    private String model;
    private String osVersion;

    public Device(){

    }

    public Device(String manufacturer, String model, String osVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
    }

    /**
     * Reads Build.MANUFACTURER, Build.MODEL and Build.VERSION.RELEASE when called, so each call
     * returns a new object holding the running device's values.
     */
    public static Device getThisDevice(){
        return new Device(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj == null)return false;

        // Objects.equals treats two null fields as equal, so two Devices built with the no-arg
        // constructor compare equal; an object of any other type gives false.
        return obj instanceof Device &&
                Objects.equals(this.manufacturer, ((Device) obj).getManufacturer()) &&
                Objects.equals(this.model, ((Device) obj).getModel()) &&
                Objects.equals(this.osVersion, ((Device) obj).getOsVersion());
    }
}
