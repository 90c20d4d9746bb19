/*
 * Holds an account id, a call id and a display name as a Parcelable, so Android can flatten the
 * event into a Parcel and rebuild it.
 */
package net.obmelin.model.event;

import android.os.Parcel;
import android.os.Parcelable;

public class CallComingEvent implements Parcelable {

    public CallComingEvent(String accountID, int callID, String displayName) {
        this.accountID = accountID;
        this.callID = callID;
        this.displayName = displayName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them (string, int, string), so changing
     * one side alone misreads the parcel.
     */
    public CallComingEvent(Parcel in) {
        accountID = in.readString();
        callID = in.readInt();
        displayName = in.readString();
    }

    public String accountID;
    public int callID;
    public String displayName;

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountID);
        dest.writeInt(callID);
        dest.writeString(displayName);
    }

    /**
     * Android finds this public static final CREATOR by its name when it unparcels, so renaming it
     * or dropping a modifier breaks rebuilding.
     */
    public static final Creator<CallComingEvent> CREATOR = new Creator<CallComingEvent>() {
        @Override
        public CallComingEvent createFromParcel(Parcel in) {
            return new CallComingEvent(in);
        }

        @Override
        public CallComingEvent[] newArray(int size) {
            return new CallComingEvent[size];
        }
    };
}
