/*
 * Receives the server's reply to a subscription-status update, with Gson mapping each JSON key to
 * a field. The reply includes nested objects for stripe info, in-app payment info and trial end
 * date, plus a device list. The subscription Call returns an instance of this type once the body
 * is parsed. Parceling carries only the five string fields appVersion, userId, name, email and id,
 * written and read in that same order.
 */
package com.solvivex.pornblocker.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateUserSubscriptionStatusResponse implements Parcelable {
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("userId")
    private String userId;
    @SerializedName("devices")
    private List<DevicesDTO> devices;
    @SerializedName("name")
    private String name;
    @SerializedName("stripeInfo")
    private StripeInfoDTO stripeInfo;
    /**
     * Typed as Object, so Gson stores whatever JSON value arrives: null, a String for a JSON
     * string, or a map or list for structured values. Callers must check the runtime type before
     * casting.
     */
    @SerializedName("fcmToken")
    private Object fcmToken;
    @SerializedName("inAppPaymentInfo")
    private InAppPaymentInfoDTO inAppPaymentInfo;
    @SerializedName("email")
    private String email;
    /**
     * Uses the same trialEndDate key as the request, but here the value is a nested object of
     * seconds and nanoseconds, not a boolean.
     */
    @SerializedName("trialEndDate")
    private TrialEndDateDTO trialEndDate;
    @SerializedName("id")
    private String id;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<DevicesDTO> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesDTO> devices) {
        this.devices = devices;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StripeInfoDTO getStripeInfo() {
        return stripeInfo;
    }

    public void setStripeInfo(StripeInfoDTO stripeInfo) {
        this.stripeInfo = stripeInfo;
    }

    public Object getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(Object fcmToken) {
        this.fcmToken = fcmToken;
    }

    public InAppPaymentInfoDTO getInAppPaymentInfo() {
        return inAppPaymentInfo;
    }

    public void setInAppPaymentInfo(InAppPaymentInfoDTO inAppPaymentInfo) {
        this.inAppPaymentInfo = inAppPaymentInfo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public TrialEndDateDTO getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(TrialEndDateDTO trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.appVersion);
        parcel.writeString(this.userId);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeString(this.id);

    }

    /**
     * Android uses this entry point to rebuild instances from a Parcel.
     */
    public static final Creator<UpdateUserSubscriptionStatusResponse> CREATOR = new Creator<UpdateUserSubscriptionStatusResponse>() {
        @Override
        public UpdateUserSubscriptionStatusResponse createFromParcel(Parcel in) {
            return new UpdateUserSubscriptionStatusResponse(in);
        }

        @Override
        public UpdateUserSubscriptionStatusResponse[] newArray(int size) {
            return new UpdateUserSubscriptionStatusResponse[size];
        }
    };



    protected UpdateUserSubscriptionStatusResponse(Parcel in) {
        this.appVersion = in.readString();
        this.userId = in.readString();
        this.name = in.readString();
        this.email = in.readString();
        this.id = in.readString();
    }


    /**
     * Nested objects and the device list are printed through their own toString output, and null
     * values print as the word null.
     */
    @NonNull
    @Override
    public String toString() {
        return "UpdateUserSubscriptionStatusResponse{" +
                "appVersion='" + appVersion + '\'' +
                ", userId='" + userId + '\'' +
                ", devices=" + devices +
                ", name='" + name + '\'' +
                ", stripeInfo=" + stripeInfo +
                ", fcmToken=" + fcmToken +
                ", inAppPaymentInfo=" + inAppPaymentInfo +
                ", email='" + email + '\'' +
                ", trialEndDate=" + trialEndDate +
                ", id='" + id + '\'' +
                '}';
    }
}
