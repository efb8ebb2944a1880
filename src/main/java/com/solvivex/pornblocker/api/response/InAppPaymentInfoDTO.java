package com.solvivex.pornblocker.api.response;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class InAppPaymentInfoDTO {
    @SerializedName("status")
    private String status;
    @SerializedName("gateway")
    private String gateway;
    @SerializedName("subscriptionId")
    private String subscriptionId;
    @SerializedName("purchaseToken")
    private String purchaseToken;
    @SerializedName("iapSubscriptionStatus")
    private String iapSubscriptionStatus;

    @NonNull
    @Override
    public String toString() {
        return "InAppPaymentInfoDTO{" +
                "status='" + status + '\'' +
                ", gateway='" + gateway + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", iapSubscriptionStatus='" + iapSubscriptionStatus + '\'' +
                '}';
    }
}
