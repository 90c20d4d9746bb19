/*
 * Carries one public int call id, which is set in the constructor and can be reassigned later.
 */
package net.obmelin.model.event;

public class CallConfirmedEvent {

    public CallConfirmedEvent(int callId) {
        this.callId = callId;
    }
    public int callId;
}
