/*
 * Holds the fields that a subscription-status update sends to the server, with Gson's
 * SerializedName annotations mapping each one to a JSON key. The class is also a Parcelable, so it
 * can be passed between Android components. Callers build it with the seven-argument constructor,
 * whose argument order differs from the field order, and may adjust fields through the setters
 * before handing it to the Retrofit call as the request body. Parceling writes the fields in a
 * fixed sequence, and the Parcel constructor reads them back in that same sequence.
 */
package com.solvivex.pornblocker.api.request;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class UpdateUserSubscriptionStatusRequest implements Parcelable {

    @SerializedName("userId")
    private  String userId ;
    @SerializedName("subscriptionId")
    private String subscriptionId ;
    @SerializedName("status")
    private String status ;
    @SerializedName("purchaseToken")
    private String purchaseToken ;
    @SerializedName("iapSubscriptionStatus")
    private String iapSubscriptionStatus ;
    /**
     * Despite the key name, this is a boolean and is sent as a JSON true or false, not as a date.
     */
    @SerializedName("trialEndDate")
    private boolean trialEndDate ;
    @SerializedName("orderId")
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * orderId is the second argument, right after userId, although it is the last field. Swapped
     * string arguments still compile, so check call sites by position.
     */
    public UpdateUserSubscriptionStatusRequest(String userId, String orderId, String subscriptionId, String status, String purchaseToken, String iapSubscriptionStatus, boolean trialEndDate) {
        this.userId = userId;
        this.subscriptionId = subscriptionId;
        this.status = status;
        this.purchaseToken = purchaseToken;
        this.iapSubscriptionStatus = iapSubscriptionStatus;
        this.trialEndDate = trialEndDate;
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public boolean getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(boolean trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.userId);
        parcel.writeString(this.subscriptionId);
        parcel.writeString(this.status);
        parcel.writeString(this.purchaseToken);
        parcel.writeString(this.iapSubscriptionStatus);
        // The boolean is stored as a byte: true becomes 1 and false becomes 0.
        parcel.writeByte((byte) (this.trialEndDate ? 1 : 0));
        parcel.writeString(this.orderId);

    }

    /**
     * Android looks up this static field by name to rebuild instances when unparceling, so it must
     * stay public, static, final and named CREATOR.
     */
    public static final Creator<UpdateUserSubscriptionStatusRequest> CREATOR = new Creator<UpdateUserSubscriptionStatusRequest>() {
        @Override
        public UpdateUserSubscriptionStatusRequest createFromParcel(Parcel in) {
            return new UpdateUserSubscriptionStatusRequest(in);
        }

        @Override
        public UpdateUserSubscriptionStatusRequest[] newArray(int size) {
            return new UpdateUserSubscriptionStatusRequest[size];
        }
    };



    protected UpdateUserSubscriptionStatusRequest(Parcel in) {
        this.userId = in.readString();
        this.subscriptionId = in.readString();
        this.status = in.readString();
        this.purchaseToken = in.readString();
        this.iapSubscriptionStatus = in.readString();
        // Any nonzero byte reads back as true, which matches the 1 written for true.
        this.trialEndDate = in.readByte() != 0;
        this.orderId = in.readString();
    }



    @NonNull
    @Override
    public String toString() {
        return "UpdateUserSubscriptionStatusRequest{" +
                "userId='" + userId + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                ", status='" + status + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", iapSubscriptionStatus='" + iapSubscriptionStatus + '\'' +
                ", trialEndDate=" + trialEndDate +
                ", orderId='" + orderId + '\'' +
                '}';
    }
}
