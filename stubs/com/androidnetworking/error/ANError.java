// Stand-in for Fast Android Networking's ANError (not served): a failed call, with the HTTP status and body
// when the server answered.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(Throwable cause) {
        super(cause);
    }

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode + ": " + errorBody);
    }
}
