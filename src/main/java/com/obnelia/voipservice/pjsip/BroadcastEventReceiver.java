/*
 * Turns the intents that SipService sends into typed callbacks. register listens for six action
 * strings. onReceive reads the account and call extras that all actions share, converts the
 * integer state and status extras back into pjsua2 enums, and calls the matching method. Every
 * callback except onRegistration is empty here; onRegistration hands the status to the listener as
 * a plain integer. The action and extra names are shared with SipService, which writes its extras
 * under these same constants, so both sides change together.
 */
package com.obnelia.voipservice.pjsip;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * Receives the events that SipService broadcasts. Subclasses override the callbacks they need;
 * a registration listener can be set instead of overriding onRegistration.
 */
public class BroadcastEventReceiver extends BroadcastReceiver {

    /**
     * Actions SipService puts on its broadcast intents; being protected and in the same package,
     * SipService reads these constants directly.
     */
    protected static final String ACTION_REGISTRATION = "com.obnelia.voipservice.registration";
    protected static final String ACTION_CALL_STATE = "com.obnelia.voipservice.callState";
    protected static final String ACTION_OUTGOING_CALL = "com.obnelia.voipservice.outgoingCall";
    protected static final String ACTION_CALL_DUMP = "com.obnelia.voipservice.callDump";
    protected static final String ACTION_CODEC_PRIORITIES = "com.obnelia.voipservice.codecPriorities";
    protected static final String ACTION_INCOMING_CALL = "com.obnelia.voipservice.incomingCall";
    /**
     * Extra keys shared with SipService; its sendCallState does not set PARAM_RECORDING, so call
     * states sent from there arrive with isRecording false.
     */
    protected static final String PARAM_ACCOUNT_ID = "accountID";
    protected static final String PARAM_CALL_ID = "callId";
    protected static final String PARAM_STATE = "state";
    protected static final String PARAM_STATUS_CODE = "statusCode";
    protected static final String PARAM_CONNECT_DURATION = "connectDuration";
    protected static final String PARAM_RECORDING = "recording";
    protected static final String PARAM_VPNING = "vpning";
    protected static final String PARAM_NUMBER = "number";
    protected static final String PARAM_DUMP = "dump";
    protected static final String PARAM_CODEC_PRIORITIES = "codecPriorities";
    protected static final String PARAM_DISPLAY_NAME = "displayName";
    protected static final String PARAM_REMOTE_URI = "remoteUri";

    /** The notification of a pushed call and the timer that withdraws it; the call screen clears both. */
    public static NotificationManager notificationManager;
    public static Handler pushHandler;
    public static Runnable pushRunnable;

    /**
     * stateCode is the integer form of the pjsip_status_code, as produced by swigValue.
     */
    public interface OnRegistrationListener {
        void onRegistration(String accountId, int stateCode);
    }

    /**
     * Null until set; when it is null and onRegistration is not overridden, registration
     * broadcasts have no effect.
     */
    private OnRegistrationListener registrationListener;

    public void setOnRegistrationListener(OnRegistrationListener listener) {
        registrationListener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_REGISTRATION);
        filter.addAction(ACTION_CALL_STATE);
        filter.addAction(ACTION_OUTGOING_CALL);
        filter.addAction(ACTION_CALL_DUMP);
        filter.addAction(ACTION_CODEC_PRIORITIES);
        filter.addAction(ACTION_INCOMING_CALL);
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it; SipService also pins its intents to the package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    /**
     * Must pair with an earlier register on the same context, because the platform throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Account and call id are read for every action; an intent without a call id gives -1, and
        // actions that carry neither, such as the codec list, ignore them.
        String accountId = intent.getStringExtra(PARAM_ACCOUNT_ID);
        int callId = intent.getIntExtra(PARAM_CALL_ID, -1);
        if (ACTION_REGISTRATION.equals(action)) {
            // A missing status code reads as 0 and goes through swigToEnum, so senders must put an
            // integer produced by swigValue.
            onRegistration(accountId, pjsip_status_code.swigToEnum(intent.getIntExtra(PARAM_STATUS_CODE, 0)));
        } else if (ACTION_CALL_STATE.equals(action)) {
            // Missing extras default to 0 and false; on its status-query path SipService computes
            // the connect duration in milliseconds.
            onCallState(accountId, callId, pjsip_inv_state.swigToEnum(intent.getIntExtra(PARAM_STATE, 0)),
                    pjsip_status_code.swigToEnum(intent.getIntExtra(PARAM_STATUS_CODE, 0)),
                    intent.getLongExtra(PARAM_CONNECT_DURATION, 0), intent.getBooleanExtra(PARAM_RECORDING, false),
                    intent.getBooleanExtra(PARAM_VPNING, false));
        } else if (ACTION_OUTGOING_CALL.equals(action)) {
            onOutgoingCall(accountId, callId, intent.getStringExtra(PARAM_NUMBER));
        } else if (ACTION_CALL_DUMP.equals(action)) {
            onCallDump(accountId, callId, intent.getStringExtra(PARAM_DUMP));
        } else if (ACTION_CODEC_PRIORITIES.equals(action)) {
            // The list is null when the intent has no codec extra, so overrides must allow for
            // that.
            onReceivedCodecPriorities(intent.getParcelableArrayListExtra(PARAM_CODEC_PRIORITIES));
        } else if (ACTION_INCOMING_CALL.equals(action)) {
            // The display name arrives as the remote URI with a leading sip: removed, as
            // SipService builds it.
            onIncomingCall(accountId, callId, intent.getStringExtra(PARAM_DISPLAY_NAME), intent.getStringExtra(PARAM_REMOTE_URI));
        }
    }

    /**
     * Unwraps the enum back to its integer for the listener; a subclass that overrides this
     * without calling super bypasses the listener.
     */
    public void onRegistration(String accountID, pjsip_status_code registrationStateCode) {
        if (registrationListener != null) {
            registrationListener.onRegistration(accountID, registrationStateCode.swigValue());
        }
    }

    /**
     * Hooks for subclasses; the receiver is registered without a handler, so onReceive and these
     * hooks run on the main thread.
     */
    public void onIncomingCall(String accountID, int callID, String displayName, String remoteUri) {
    }

    /**
     * isVpning comes from PARAM_VPNING, which SipService fills with its encryption flag.
     */
    public void onCallState(String accountID, int callID, pjsip_inv_state callStateCode, pjsip_status_code callStatusCode,
                            long connectDuration, boolean isRecording, boolean isVpning) {
    }

    public void onOutgoingCall(String accountID, int callID, String number) {
    }

    public void onCallDump(String accountID, int callID, String dump) {
    }

    public void onReceivedCodecPriorities(ArrayList<CodecPriority> codecPriorities) {
    }
}
