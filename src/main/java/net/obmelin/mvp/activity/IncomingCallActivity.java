/*
 * Screen that is opened for an incoming call. On creation it starts the call screen and restores
 * the saved login: the account JSON is read from shared preferences into App, and its token is
 * handed to the PHP API layer. While resumed, it listens for SIP broadcast events. Each incoming
 * call with a usable account is forwarded to CallActivity.
 */
package net.obmelin.mvp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.SipAccountData;
import com.brivorio.base_api.php.manager.PhpApiExport;
import com.brivorio.base_ui.util.LogUtils;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.model.LoginData;
import net.obmelin.util.GsonUtils;

import org.pjsip.pjsua2.pjsip_status_code;

public class IncomingCallActivity extends AppCompatActivity {

    private BroadcastEventReceiver sipEvents = new BroadcastEventReceiver() {
        @Override
        public void onIncomingCall(String accountID, int callId, String displayName, String remoteUri) {
            super.onIncomingCall(accountID, callId, displayName, remoteUri);
            // Calls lacking an account id or display name are dropped without opening any screen.
            if (TextUtils.isEmpty(accountID)) return;
            if (TextUtils.isEmpty(displayName)) return;

            SipAccountData defAccount = App.getInstance().getSipAccount();
            // A default SIP account with an id URI must already be set in App; otherwise the call
            // is ignored.
            if (defAccount == null || TextUtils.isEmpty(defAccount.getIdUri()))
                return;

            // The static number is set before launching, so CallActivity can read it once it
            // starts.
            CallActivity.mNumber = remoteUri;
            CallActivity.startFromPush(getApplicationContext(), remoteUri, accountID, callId);
        }

        @Override
        public void onRegistration(String accountID, pjsip_status_code code) {
            super.onRegistration(accountID, code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incoming_call);
        CallActivity.startFromPush(getApplicationContext(), "15550100001@203.0.113.10","sip:15550100002@sip.voip.example;transport=udp",0);
        // A missing or unparsable saved account yields null, which is still stored in App, so
        // App's login model is cleared.
        LoginData account = GsonUtils.toBean(App.getSharedUtils().getString("key_account"), LoginData.class);
        App.getInstance().setLoginModel(account);
        if (account != null) {
            PhpApiExport.setLastToken(account.getToken());
            LogUtils.i(account.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so calls arriving while this screen is in
        // the background are not handled here.
        sipEvents.register(this);
    }

    @Override
    protected void onPause() {
        sipEvents.unregister(this);
        super.onPause();
    }

}
