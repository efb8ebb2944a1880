/*
 * Holds a status string and the stripeCustomerId; User nests it, and it can be built empty and
 * filled through the setters.
 */
package com.solvivex.pornblocker.model;

public class StripeInfo {
    private String status;
    private String stripeCustomerId;

    public StripeInfo(){

    }

    public StripeInfo(String status, String stripeCustomerId) {
        this.status = status;
        this.stripeCustomerId = stripeCustomerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStripeCustomerId() {
        return stripeCustomerId;
    }

    public void setStripeCustomerId(String stripeCustomerId) {
        this.stripeCustomerId = stripeCustomerId;
    }
}
