package net.obmelin.other;

import net.obmelin.db.tuple.DCallRecord;

/**
 * Posted on the EventBus when a number of the call history was saved as a contact.
 */
public class addContactEvent {

    private final DCallRecord record;

    public addContactEvent(DCallRecord record) {
        this.record = record;
    }

    public DCallRecord getRecord() {
        return record;
    }
}
