package net.obmelin.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.App;
import net.obmelin.model.PermissionCode;
import net.obmelin.model.RecordModel;
import net.obmelin.model.SipModel;
import net.obmelin.model.VosModel;
import net.obmelin.model.event.CallConfirmedEvent;
import net.obmelin.model.event.CallDisconnectEvent;
import net.obmelin.model.event.CallRecordEvent;
import net.obmelin.support.AppTest;
import net.obmelin.view.activity.call.RecordDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import server.StubState;

public class CallRulesTest extends AppTest {

    @Test
    public void theSipCredentialsDecodeWithTheSharedKeyOnly() {
        Calls.login();
        VosModel vos = App.instance.getReq().registerVoip().blockingFirst();
        StubState.User user = server.state().users.get(server.state().users.size() - 1);
        SipModel.registerSIP(App.instance, vos);
        assertEquals("sip:" + vos.getVoipPhone() + "@localhost", PermissionCode.SipAccountID);
        Intent setAccount = shadowOf(App.instance).getNextStartedService();
        while (!"setAccount".equals(setAccount.getAction())) {
            setAccount = shadowOf(App.instance).getNextStartedService();
        }
        SipAccountData data = setAccount.getParcelableExtra("accountData");
        assertEquals(5060, data.getPort());
        assertEquals(user.voipPassword, data.getPassword());

        System.setProperty("obmelin.sipKey", "another-key-of-24-bytes!");
        try {
            SipModel.registerSIP(App.instance, vos);
        } finally {
            System.clearProperty("obmelin.sipKey");
        }
        assertEquals("sip:" + vos.getVoipPhone() + "@null", PermissionCode.SipAccountID);
    }

    public static class Events extends BroadcastEventReceiver {
        final List<String> seen = new ArrayList<>();
        final List<String> bus = new ArrayList<>();

        @Override
        public void onRegistration(String accountID, pjsip_status_code code) {
            seen.add(accountID + " " + code.swigValue());
        }

        @Override
        public void onCallState(String accountID, int callID, pjsip_inv_state state, pjsip_status_code code,
                                long connectDuration, boolean isRecording, boolean isVpning) {
            seen.add(callID + " " + state);
        }

        @Subscribe
        public void confirmed(CallConfirmedEvent event) {
            bus.add(event.callId + " confirmed");
        }

        @Subscribe
        public void disconnected(CallDisconnectEvent event) {
            bus.add(event.callId + " disconnected");
        }
    }

    private static SipAccountData account(String user, String password) {
        SipAccountData data = new SipAccountData();
        data.setUsername(user);
        data.setPassword(password);
        data.setHost("localhost");
        data.setRealm("localhost");
        data.setPort(5060);
        return data;
    }

    @Test
    public void aCallConnectsOnARegisteredAccountOnlyAndEndsOnHangUp() {
        Events events = new Events();
        events.register(App.instance);
        EventBus.getDefault().register(events);
        try {
            String refused = SipServiceCommand.setAccount(App.instance, account("101", ""));
            String registered = SipServiceCommand.setAccount(App.instance, account("100", "secret"));
            SipServiceCommand.makeCall(App.instance, refused, "sip:1@localhost:5060");
            Calls.runSip();
            assertEquals(List.of(refused + " 401", registered + " 200", "0 PJSIP_INV_STATE_CALLING",
                    "0 PJSIP_INV_STATE_DISCONNECTED"), events.seen);
            assertEquals(List.of("0 disconnected"), events.bus);
            events.seen.clear();
            events.bus.clear();
            SipServiceCommand.makeCall(App.instance, registered, "sip:2@localhost:5060");
            Calls.runSip();
            SipServiceCommand.hangUpActiveCalls(App.instance, registered);
            Calls.runSip();
            assertEquals(List.of("1 PJSIP_INV_STATE_CALLING", "1 PJSIP_INV_STATE_CONFIRMED",
                    "1 PJSIP_INV_STATE_DISCONNECTED"), events.seen);
            assertEquals(List.of("1 confirmed", "1 disconnected"), events.bus);
        } finally {
            EventBus.getDefault().unregister(events);
            events.unregister(App.instance);
        }
    }

    @Test
    public void aNumbersDetailListsItsOwnRecordsNewestFirst() {
        RecordModel opened = new RecordModel();
        opened.setPhoneNum("8613800000004");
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
        EventBus.getDefault().post(new CallRecordEvent());
        assertEquals(1, detail.recordAdapter.getItemCount());
    }
}
