/*
 * Carries the status and stripeCustomerId strings from the nested stripeInfo object in the
 * subscription response. It also parcels both strings so the object can be passed between Android
 * components.
 */
package com.solvivex.pornblocker.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class StripeInfoDTO implements Parcelable {
    @SerializedName("status")
    private String status;
    @SerializedName("stripeCustomerId")
    private String stripeCustomerId;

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

    /**
     * This is the only constructor, and it rebuilds the object from a Parcel. Gson creates
     * instances parsed from JSON without calling it. It must read status and then
     * stripeCustomerId, the order writeToParcel uses.
     */
    protected StripeInfoDTO(Parcel in) {
        status = in.readString();
        stripeCustomerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(stripeCustomerId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild parceled instances. newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<StripeInfoDTO> CREATOR = new Creator<StripeInfoDTO>() {
        @Override
        public StripeInfoDTO createFromParcel(Parcel in) {
            return new StripeInfoDTO(in);
        }

        @Override
        public StripeInfoDTO[] newArray(int size) {
            return new StripeInfoDTO[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "StripeInfoDTO{" +
                "status='" + status + '\'' +
                ", stripeCustomerId='" + stripeCustomerId + '\'' +
                '}';
    }
}
