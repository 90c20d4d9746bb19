/*
 * Checks that SIP registration turns the server's VoIP account into a usable account only under
 * the default key, and that a number's detail screen sorts and then reloads just that number's
 * records.
 */
package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnelia.voipservice.pjsip.SipAccountData;

import net.obmelin.App;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.RecordModel;
import net.obmelin.model.SipModel;
import net.obmelin.model.VosModel;
import net.obmelin.model.event.CallRecordEvent;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.call.RecordDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import server.StubState;

public class CallRulesTest extends AppTest {

    @Test
    public void theSipCredentialsDecodeWithTheSharedKeyOnly() {
        Calls.login();
        VosModel vos = App.instance.getReq().registerVoip().blockingFirst();
        // Takes the newest user in the server's list, whose password the decoded account must
        // carry.
        StubState.User user = server.state().users.get(server.state().users.size() - 1);
        SipModel.registerSIP(App.instance, vos);
        assertEquals("sip:" + vos.getVoipPhone() + "@localhost", PermissionCode.SipAccountID);
        Intent setAccount = shadowOf(App.instance).getNextStartedService();
        // registerSIP may send several service commands; this skips to the one with the setAccount
        // action, whose extra carries the account data.
        while (!"setAccount".equals(setAccount.getAction())) {
            setAccount = shadowOf(App.instance).getNextStartedService();
        }
        SipAccountData data = setAccount.getParcelableExtra("accountData");
        assertEquals(5060, data.getPort());
        assertEquals(user.voipPassword, data.getPassword());

        // With a different key set, the domain no longer comes out as localhost and the account ID
        // ends in @null; the property is cleared in finally so that later tests use the default
        // key again.
        System.setProperty("obmelin.sipKey", "another-key-of-24-bytes!");
        try {
            SipModel.registerSIP(App.instance, vos);
        } finally {
            System.clearProperty("obmelin.sipKey");
        }
        assertEquals("sip:" + vos.getVoipPhone() + "@null", PermissionCode.SipAccountID);
    }

    @Test
    public void aNumbersDetailListsItsOwnRecordsNewestFirst() {
        RecordModel opened = new RecordModel();
        opened.setPhoneNum("8613800000004");
        // Start times of 3 600 000, 10 800 000 and 7 200 000 ms are added out of order, and the
        // adapter must put 10 800 000 first.
        for (long start : new long[]{3_600_000, 10_800_000, 7_200_000}) {
            RecordModel call = new RecordModel();
            call.setStartTime(start);
            opened.rlist.add(call);
        }
        Intent intent = new Intent(App.instance, RecordDetailActivity.class).putExtra("call", opened)
                .putExtra("vosModel", new VosModel());
        RecordDetailActivity detail = (RecordDetailActivity) launch(intent);
        assertEquals(10_800_000, detail.recordAdapter.records.get(0).getStartTime());
        Calls.record("8613800000004", 1000);
        Calls.record("8613800000005", 2000);
        // The event makes the screen reload from the stored records: of the two just saved, only
        // the one for 8613800000004 is expected, and the three in-memory entries are gone.
        EventBus.getDefault().post(new CallRecordEvent());
        assertEquals(1, detail.recordAdapter.getItemCount());
    }
}
