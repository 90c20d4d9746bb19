/*
 * Keeps the context from each broadcast it receives and holds a SIP event listener that works
 * through that context. The listener narrows the audio codecs to those whose names start with
 * "PCM" and hands the list back to the SIP service. For an incoming call that has both an account
 * ID and a display name, it opens the call screen, but only when the app's SIP account has an ID
 * URI. Both paths of the listener read ctx, so onReceive must have run before the listener fires.
 */
package net.obmelin.Notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.CodecPriority;
import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;

import java.util.ArrayList;

import net.obmelin.App;
import net.obmelin.mvp.activity.CallActivity;

import org.pjsip.pjsua2.pjsip_status_code;

public class FirebaseMsgRecevier extends BroadcastReceiver {
    /**
     * Set only by onReceive and then shared with the listener below; it stays null until the first
     * broadcast arrives.
     */
    Context ctx;

    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
    }

    /**
     * The listener's other callbacks only pass through to the base class, so codec and
     * incoming-call events are the only ones it acts on.
     */
    private BroadcastEventReceiver sipEvents = new BroadcastEventReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }

        @Override
        public void onReceivedCodecPriorities(ArrayList<CodecPriority> codecs) {
            super.onReceivedCodecPriorities(codecs);
            // Each codec gets the maximum priority or is disabled. For example, with codecs named
            // PCMU, PCMA and opus, the two PCM codecs get PRIORITY_MAX and opus gets
            // PRIORITY_DISABLED.
            for (CodecPriority codec : codecs) {
                if (codec.getCodecName().startsWith("PCM")) {
                    codec.setPriority(CodecPriority.PRIORITY_MAX);
                } else {
                    codec.setPriority(CodecPriority.PRIORITY_DISABLED);
                }
            }
            SipServiceCommand.setCodecPriorities(ctx, codecs);
        }

        @Override
        public void onRegistration(String accountID, pjsip_status_code registrationStateCode) {
            super.onRegistration(accountID, registrationStateCode);
        }

        @Override
        public void onIncomingCall(String accountID, int callID, String displayName, String remoteContact) {
            super.onIncomingCall(accountID, callID, displayName, remoteContact);
            // An incoming call with no account ID or no display name is ignored and no screen
            // opens.
            if (TextUtils.isEmpty(accountID) || TextUtils.isEmpty(displayName))
                return;
            SipAccountData data = App.getInstance().getSipAccount();
            if (data != null && !TextUtils.isEmpty(data.getIdUri())){
                // The remote contact is stored in a static field on CallActivity before the
                // activity starts, so the screen can read it even though it is also passed as an
                // argument.
                CallActivity.mNumber = remoteContact;
                CallActivity.startFromPush(ctx,remoteContact,accountID,callID);
            }

        }
    };


}
