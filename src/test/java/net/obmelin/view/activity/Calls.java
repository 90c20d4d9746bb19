/*
 * Test helpers for the calling screens: login starts a visitor session after resetting a SIP
 * account field, and record seeds one call row in the record_db Room database, so a screen opened
 * afterwards has call history to show.
 */
package net.obmelin.view.activity;

import androidx.room.Room;

import net.obmelin.App;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Record;
import net.obmelin.utils.RecordDataBase;

/** Test steps of the calling screens: a logged-in user, the call records. */
final class Calls {
    private Calls() {
    }

    static void login() {
        PermissionCode.SipAccountID = "";
        Shop.visitor();
    }

    static RecordDataBase records() {
        // Main-thread queries are allowed so the insert in record runs directly on the test
        // thread; each call builds a new handle on the same database name.
        return Room.databaseBuilder(App.instance, RecordDataBase.class, "record_db").allowMainThreadQueries().build();
    }

    static void record(String phone, long start) {
        Record record = new Record();
        record.setPhoneNum(phone);
        record.setNickName(phone);
        record.setStartTime(start);
        // The end is set 60 000 after the start, so every seeded call has the same nonzero length.
        record.setEndTime(start + 60_000);
        records().getRecordDao().insert(record);
    }
}
