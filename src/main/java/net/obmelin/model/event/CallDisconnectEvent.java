/*
 * Holds a single call id as a public field, which callers can still change after construction.
 */
package net.obmelin.model.event;

public class CallDisconnectEvent {

    public CallDisconnectEvent(int callId) {
        this.callId = callId;
    }
    public int callId;
}
