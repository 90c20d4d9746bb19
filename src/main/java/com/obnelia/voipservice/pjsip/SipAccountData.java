/*
 * Holds one SIP account's credentials and server and travels inside SipService command intents as
 * a Parcelable; App also stores it as JSON. The id URI built from username and realm is the key
 * SipService uses for the account, and the registrar URI is built from host and port.
 */
package com.obnelia.voipservice.pjsip;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * The data of one SIP account, handed to SipService inside the command intents.
 */
@Data
public class SipAccountData implements Parcelable {

    private String username;
    private String password;
    private String host;
    private String realm;
    private long port;

    /**
     * Used when the fields are filled one by one through the Lombok setters.
     */
    public SipAccountData() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: four strings, then the long
     * port.
     */
    protected SipAccountData(Parcel in) {
        username = in.readString();
        password = in.readString();
        host = in.readString();
        realm = in.readString();
        port = in.readLong();
    }

    /**
     * Example: username 100 and realm r give sip:100@r; a null part prints as the text null.
     */
    public String getIdUri() {
        return "sip:" + username + "@" + realm;
    }

    public String getRegistrarUri() {
        // Example: host h and port 5060 give sip:h:5060; an unset port prints as 0.
        return "sip:" + host + ":" + port;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(host);
        dest.writeString(realm);
        dest.writeLong(port);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SipAccountData> CREATOR = new Creator<SipAccountData>() {
        @Override
        public SipAccountData createFromParcel(Parcel in) {
            return new SipAccountData(in);
        }

        @Override
        public SipAccountData[] newArray(int size) {
            return new SipAccountData[size];
        }
    };
}
