/*
 * Models a timestamp object from the response JSON whose keys are _seconds and _nanoseconds,
 * holding each as an int. It parcels the pair so it can be passed between Android components.
 */
package com.solvivex.pornblocker.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class TrialEndDateDTO implements Parcelable {
    /**
     * The JSON keys start with an underscore, which is why SerializedName is needed. Without it,
     * Gson would look for keys named seconds and nanoseconds.
     */
    @SerializedName("_seconds")
    private int seconds;
    @SerializedName("_nanoseconds")
    private int nanoseconds;

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getNanoseconds() {
        return nanoseconds;
    }

    public void setNanoseconds(int nanoseconds) {
        this.nanoseconds = nanoseconds;
    }

    /**
     * Reads seconds before nanoseconds, the same order writeToParcel writes them. Changing the
     * order on either side would swap the two values.
     */
    protected TrialEndDateDTO(Parcel in) {
        seconds = in.readInt();
        nanoseconds = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(seconds);
        dest.writeInt(nanoseconds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrialEndDateDTO> CREATOR = new Creator<TrialEndDateDTO>() {
        @Override
        public TrialEndDateDTO createFromParcel(Parcel in) {
            return new TrialEndDateDTO(in);
        }

        @Override
        public TrialEndDateDTO[] newArray(int size) {
            return new TrialEndDateDTO[size];
        }
    };

    @NonNull
    @Override
    public String toString() {
        return "TrialEndDateDTO{" +
                "seconds=" + seconds +
                ", nanoseconds=" + nanoseconds +
                '}';
    }
}
