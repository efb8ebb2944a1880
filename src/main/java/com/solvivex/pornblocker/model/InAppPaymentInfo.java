/*
 * Holds a user's in-app subscription details as five strings: subscription id, status, gateway,
 * purchase token and a separate in-app subscription status. Objects are built either empty, with
 * every field null, or all at once, and are then read or changed through plain getters and
 * setters.
 */
package com.solvivex.pornblocker.model;

public class InAppPaymentInfo {
    private String subscriptionId;
    /**
     * Kept apart from iapSubscriptionStatus; the two are set independently, and nothing here keeps
     * them in step.
     */
    private String status;
    private String gateway;
    private String purchaseToken;
    private String iapSubscriptionStatus;

    public InAppPaymentInfo(){

    }

    /**
     * Arguments follow the field order, and all are Strings, so two swapped arguments still
     * compile.
     */
    public InAppPaymentInfo(String subscriptionId, String status, String gateway, String purchaseToken, String iapSubscriptionStatus) {
        this.subscriptionId = subscriptionId;
        this.status = status;
        this.gateway = gateway;
        this.purchaseToken = purchaseToken;
        this.iapSubscriptionStatus = iapSubscriptionStatus;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getIapSubscriptionStatus() {
        return iapSubscriptionStatus;
    }

    public void setIapSubscriptionStatus(String iapSubscriptionStatus) {
        this.iapSubscriptionStatus = iapSubscriptionStatus;
    }
}
