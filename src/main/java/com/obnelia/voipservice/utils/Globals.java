/*
 * Holds one public static constant string, readable without creating an instance.
 */
package com.obnelia.voipservice.utils;

public class Globals {
    public static final String RESTART_INTENT = "com.obnelia.voipservice.restarter";
}
