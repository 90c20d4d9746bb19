/*
 * Call-record entity bound to the app's DaoSession on creation. New records are stamped with the
 * current time in milliseconds, while the copy constructor takes only the id and reloads the
 * stored fields.
 */
package net.obmelin.model.enity;

import net.obmelin.App;
import net.obmelin.db.tuple.DCallRecord;

public class CallRecord extends DCallRecord {
    public CallRecord() {
        setTime(System.currentTimeMillis());
        this.__setDaoSession(App.getInstance().getDaoSession());
    }

    public CallRecord(String calledPhoneNumber) {
        setCalledPhoneNumber(calledPhoneNumber);
        setTime(System.currentTimeMillis());
        this.__setDaoSession(App.getInstance().getDaoSession());
    }

    public CallRecord(DCallRecord dCallRecord) {
        setId(dCallRecord.getId());
        // The session must be set before refresh, which reloads by this id and overwrites the
        // fields.
        this.__setDaoSession(App.getInstance().getDaoSession());
        refresh();
    }
}
