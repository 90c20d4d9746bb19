/*
 * Two constants naming kinds of clock: uptime and real time.
 */
package unnamed;

public enum ClockType {
    UPTIME,

    REALTIME
}
