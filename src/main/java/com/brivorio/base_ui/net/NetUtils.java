package com.brivorio.base_ui.net;

public class NetUtils {

    /** The kind of network a connection uses. */
    public enum NetType {
        WIFI, MOBILE, NONE
    }
}
