/*
 * A plain holder of the account id, call id and number, all public fields that can be assigned
 * after the constructor runs.
 */
package net.obmelin.model.event;

public class CallOutEvent {

    public String accountID;
    public int callID;
    public String number;

    public CallOutEvent(String accountID, int callID, String number) {
        this.accountID = accountID;
        this.callID = callID;
        this.number = number;
    }
}
