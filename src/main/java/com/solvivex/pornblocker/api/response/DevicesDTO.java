package com.solvivex.pornblocker.api.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class DevicesDTO {
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("model")
    private String model;
    @SerializedName("osVersion")
    private String osVersion;

    @NonNull
    @Override
    public String toString() {
        return "DevicesDTO{" +
                "manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", osVersion='" + osVersion + '\'' +
                '}';
    }
}
