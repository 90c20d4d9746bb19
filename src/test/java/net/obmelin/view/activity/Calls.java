package net.obmelin.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.room.Room;

import com.obnelia.voipservice.pjsip.SipService;

import net.obmelin.App;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.Record;
import net.obmelin.support.AppTest;
import net.obmelin.utils.RecordDataBase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import unnamed.DialerFragment;

/** Test steps of the calling screens: a logged-in user, the SIP service as the host runs it, the call records. */
final class Calls {
    static ServiceController<SipService> sip;

    private Calls() {
    }

    static void login() {
        PermissionCode.SipAccountID = "";
        Shop.visitor();
    }

    /** Hands the commands that the app sent to SipService to it, as the host would, until none is left. */
    static SipService runSip() {
        if (sip == null || sip.get().getApplication() != App.instance) {
            sip = Robolectric.buildService(SipService.class).create();
        }
        Intent command;
        do {
            while ((command = shadowOf(App.instance).getNextStartedService()) != null) {
                sip.withIntent(command).startCommand(0, 0);
            }
            AppTest.settle(50);
        } while ((command = shadowOf(App.instance).peekNextStartedService()) != null);
        return sip.get();
    }

    static RecordDataBase records() {
        return Room.databaseBuilder(App.instance, RecordDataBase.class, "record_db").allowMainThreadQueries().build();
    }

    static void record(String phone, long start) {
        Record record = new Record();
        record.setPhoneNum(phone);
        record.setNickName(phone);
        record.setStartTime(start);
        record.setEndTime(start + 60_000);
        records().getRecordDao().insert(record);
    }

    static DialerFragment dialer(FragmentActivity main) {
        DialerFragment[] dialer = new DialerFragment[1];
        AppTest.idleUntil("the dial tab", () -> (dialer[0] = (DialerFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof DialerFragment).findFirst().orElse(null)) != null);
        return dialer[0];
    }

}
