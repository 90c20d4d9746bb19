/*
 * Carries one codec's name and priority inside intents between SipService and its clients, writing
 * the two fields to a Parcel and reading them back in the same order. Lombok's @Data supplies the
 * getters, setters, equals, hashCode and toString.
 */
package com.obnelia.voipservice.pjsip;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A codec name with its priority, 0 (disabled) to 254 (highest).
 */
@Data
public class CodecPriority implements Parcelable {

    public static final int PRIORITY_DISABLED = 0;
    public static final int PRIORITY_MAX = 254;

    private String codecName;
    private int priority;

    public CodecPriority(String codecName, int priority) {
        this.codecName = codecName;
        this.priority = priority;
    }

    /**
     * Reads the name first and then the priority, the order writeToParcel writes them; if either
     * side changes order alone, every parcelled list is corrupted.
     */
    protected CodecPriority(Parcel in) {
        codecName = in.readString();
        priority = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(codecName);
        dest.writeInt(priority);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getParcelableArrayListExtra uses CREATOR to rebuild each entry on the receiving side.
     */
    public static final Creator<CodecPriority> CREATOR = new Creator<CodecPriority>() {
        @Override
        public CodecPriority createFromParcel(Parcel in) {
            return new CodecPriority(in);
        }

        @Override
        public CodecPriority[] newArray(int size) {
            return new CodecPriority[size];
        }
    };
}
