/*
 * Top-level user record that combines identity (id, name, email), a trial end Timestamp and the
 * app version string with nested payment and device data. StripeInfo, InAppPaymentInfo and a list
 * of Device entries hang off it, and any of them is null when the empty constructor is used. Every
 * value is read and replaced through plain getters and setters.
 */
package com.solvivex.pornblocker.model;

import com.google.firebase.Timestamp;

import java.util.List;

public class User {
    private String userId;
    private String name;
    private String email;
    private Timestamp trialEndDate;
    private String appVersion;
    private StripeInfo stripeInfo;
    private InAppPaymentInfo inAppPaymentInfo;
    /**
     * Held by reference: getDevices returns this same list, so adding to it changes the User.
     */
    private List<Device> devices;

    public User(){

    }

    /**
     * Eight arguments in field order; nested objects and the list are stored as passed.
     */
    public User(String userId, String name, String email, Timestamp trialEndDate, String appVersion, StripeInfo stripeInfo, InAppPaymentInfo inAppPaymentInfo, List<Device> devices) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.trialEndDate = trialEndDate;
        this.appVersion = appVersion;
        this.stripeInfo = stripeInfo;
        this.inAppPaymentInfo = inAppPaymentInfo;
        this.devices = devices;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Timestamp getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(Timestamp trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public StripeInfo getStripeInfo() {
        return stripeInfo;
    }

    public void setStripeInfo(StripeInfo stripeInfo) {
        this.stripeInfo = stripeInfo;
    }

    public InAppPaymentInfo getInAppPaymentInfo() {
        return inAppPaymentInfo;
    }

    public void setInAppPaymentInfo(InAppPaymentInfo inAppPaymentInfo) {
        this.inAppPaymentInfo = inAppPaymentInfo;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }
}
