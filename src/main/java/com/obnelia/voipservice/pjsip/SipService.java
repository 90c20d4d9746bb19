/*
 * Android service that takes commands as start intents and drives a SipEngine with them. It keeps
 * the accounts in a map keyed by their id URI, so that a stack restart can register them again and
 * dialling can find the realm. Engine callbacks arrive through SipEngine.Listener and become
 * broadcasts bound to this package for BroadcastEventReceiver; confirmed and disconnected call
 * states also go out as EventBus events. Codec priorities and the encryption flag are held here
 * and reported back on request, and the flag travels with every call-state broadcast.
 */
package com.obnelia.voipservice.pjsip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.obmelin.model.event.CallConfirmedEvent;
import net.obmelin.model.event.CallDisconnectEvent;

import org.greenrobot.eventbus.EventBus;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import static com.obnelia.voipservice.pjsip.SipServiceCommand.*;

/**
 * Runs the commands that SipServiceCommand sends: keeps the accounts and their calls on the SIP
 * engine, broadcasts registration and call states to BroadcastEventReceiver, and posts
 * CallConfirmedEvent and CallDisconnectEvent on the EventBus.
 */
public class SipService extends Service implements SipEngine.Listener {

    private static final String TAG = "SipService";

    private static boolean customCodec;

    /**
     * Keyed by getIdUri; that key is the accountId used with the engine and in broadcasts, and the
     * stored data supplies the realm for dialling and the data for re-registering after a restart.
     */
    private final Map<String, SipAccountData> accounts = new HashMap<>();
    /**
     * Replaced as a whole, never merged, when a command carries a list; it starts empty, so a
     * query before any set broadcasts an empty list.
     */
    private ArrayList<CodecPriority> codecPriorities = new ArrayList<>();
    private SipEngine engine;
    /**
     * Sent as PARAM_VPNING on every call-state broadcast; false until ACTION_SET_ENCRYPTION sets
     * it.
     */
    private boolean encryption;

    public static void setCustomCodec(boolean custom) {
        customCodec = custom;
    }

    public SipEngine getEngine() {
        return engine;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The engine is given this service, which implements SipEngine.Listener.
        engine = new SipEngine(this);
    }

    /**
     * SipServiceCommand.start starts this service as a foreground service from Android 8, which
     * then has to show its notification at once.
     */
    private void startInForeground() {
        // Below Android 8 nothing is shown and startForeground is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getApplicationInfo().loadLabel(getPackageManager());
            // The channel id reuses TAG and its name is the app label; creating a channel that
            // already exists again does not fail.
            getSystemService(NotificationManager.class)
                    .createNotificationChannel(new NotificationChannel(TAG, name, NotificationManager.IMPORTANCE_LOW));
            // The notification id 1 is fixed, so repeated calls replace one notification instead
            // of adding more.
            startForeground(1, new Notification.Builder(this, TAG)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(name)
                    .build());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused: clients talk to the service only through start intents and get their
        // answers as broadcasts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without an action is the only path that calls startInForeground;
        // commands with an action go straight to the switch.
        if (intent == null || intent.getAction() == null) {
            startInForeground();
            // START_NOT_STICKY means the system does not recreate the service after its process is
            // killed, so the in-memory accounts are gone until a command re-adds them.
            return START_NOT_STICKY;
        }
        String accountId = intent.getStringExtra(PARAM_ACCOUNT_ID);
        // -1 marks a command without a call id.
        int callId = intent.getIntExtra(PARAM_CALL_ID, -1);
        // Logged at DEBUG, so it prints only when the Logger level is DEBUG.
        Logger.debug(TAG, intent.getAction() + " " + accountId + " " + callId);
        switch (intent.getAction()) {
            // Set and register share one path: an attached codec list replaces the stored one,
            // then the account is stored and registered, and an account with the same id URI
            // replaces the earlier entry.
            case ACTION_SET_ACCOUNT:
            case ACTION_REG_ACCOUNT:
                ArrayList<CodecPriority> codecs = intent.getParcelableArrayListExtra(PARAM_CODEC_PRIORITIES);
                if (codecs != null) {
                    codecPriorities = codecs;
                }
                addAccount(intent.getParcelableExtra(PARAM_ACCOUNT_DATA));
                break;
            case ACTION_EDIT_ACCOUNT:
                // Edit is remove then add: the old data is used only for its id URI, so a changed
                // username or realm puts the new account under a new key.
                SipAccountData old = intent.getParcelableExtra(PARAM_ACCOUNT_DATA);
                removeAccount(old.getIdUri());
                addAccount(intent.getParcelableExtra(PARAM_ACCOUNT_NEWDATA));
                break;
            case ACTION_REMOVE_ACCOUNT:
                // An unknown id changes nothing, because removeAccount checks the map first.
                removeAccount(accountId);
                break;
            case ACTION_RESTART_SIP_STACK:
                // The old engine is destroyed before the new one is created, and every stored
                // account is registered again; the loop runs over a copy of the values because
                // addAccount writes each entry back into the same map.
                engine.destroy();
                engine = new SipEngine(this);
                for (SipAccountData data : new ArrayList<>(accounts.values())) {
                    addAccount(data);
                }
                break;
            case ACTION_GET_REGISTRATION_STATUS:
                // A null result sends nothing; otherwise the answer goes out the same way as a
                // live registration change.
                pjsip_status_code code = engine.getRegistration(accountId);
                if (code != null) {
                    onRegState(accountId, code);
                }
                break;
            case ACTION_MAKE_CALL:
                // callUri reads the realm from the stored account, so an unknown id is logged and
                // the command dropped before anything is dialled.
                if (!accounts.containsKey(accountId)) {
                    Logger.error(TAG, "no account " + accountId);
                    break;
                }
                String number = intent.getStringExtra(PARAM_NUMBER);
                // The engine returns the new call id, which is broadcast with the dialled number
                // so that receivers can match later call-state broadcasts to it.
                int newCallId = engine.makeCall(accountId, callUri(accountId, number));
                Intent outgoing = new Intent(BroadcastEventReceiver.ACTION_OUTGOING_CALL);
                outgoing.putExtra(BroadcastEventReceiver.PARAM_ACCOUNT_ID, accountId);
                outgoing.putExtra(BroadcastEventReceiver.PARAM_CALL_ID, newCallId);
                outgoing.putExtra(BroadcastEventReceiver.PARAM_NUMBER, number);
                broadcast(outgoing);
                break;
            case ACTION_GET_CALL_STATUS:
                SipEngine.EngineCall call = engine.getCall(callId);
                if (call != null) {
                    // On this path the status is always PJSIP_SC_OK. A connectedAt of 0 means not
                    // yet connected and gives a duration of 0; otherwise the duration is now minus
                    // connectedAt, for example 5000 for a call connected 5000 ms ago.
                    sendCallState(accountId, callId, call.state, pjsip_status_code.PJSIP_SC_OK,
                            call.connectedAt == 0 ? 0 : System.currentTimeMillis() - call.connectedAt);
                }
                break;
            case ACTION_ACCEPT_INCOMING_CALL:
                // Accept, hang-up and decline act on the call id alone; the account id is not
                // consulted.
                engine.answer(callId);
                break;
            case ACTION_HANG_UP_CALL:
            case ACTION_DECLINE_INCOMING_CALL:
                // Hang-up and decline make the same engine call.
                engine.hangup(callId);
                break;
            case ACTION_HANG_UP_CALLS:
                for (SipEngine.EngineCall active : engine.getCalls(accountId)) {
                    engine.hangup(active.id);
                }
                break;
            case ACTION_SEND_DTMF:
                engine.dialDtmf(callId, intent.getStringExtra(PARAM_DTMF));
                break;
            case ACTION_SET_MUTE:
                engine.setMute(callId, intent.getBooleanExtra(PARAM_MUTE, false));
                break;
            case ACTION_TOGGLE_MUTE:
                // Reads the engine's current mute flag and sets the opposite; an unknown call id
                // does nothing.
                SipEngine.EngineCall toggled = engine.getCall(callId);
                if (toggled != null) {
                    engine.setMute(callId, !toggled.mute);
                }
                break;
            case ACTION_SEND_DUMF:
                // Builds a one-line text of the call's uri, state, mute flag and dtmf, and
                // broadcasts it only when the engine knows the call.
                SipEngine.EngineCall dumped = engine.getCall(callId);
                if (dumped != null) {
                    Intent dump = new Intent(BroadcastEventReceiver.ACTION_CALL_DUMP);
                    dump.putExtra(BroadcastEventReceiver.PARAM_ACCOUNT_ID, accountId);
                    dump.putExtra(BroadcastEventReceiver.PARAM_CALL_ID, callId);
                    dump.putExtra(BroadcastEventReceiver.PARAM_DUMP, dumped.uri + " " + dumped.state + " mute=" + dumped.mute + " dtmf=" + dumped.dtmf);
                    broadcast(dump);
                }
                break;
            case ACTION_SET_ENCRYPTION:
                // Stored only; it reaches receivers with the next call-state broadcast as
                // PARAM_VPNING.
                encryption = intent.getBooleanExtra(PARAM_ENCRYPTION, false);
                break;
            case ACTION_SET_CODEC_PRIORITIES:
                ArrayList<CodecPriority> priorities = intent.getParcelableArrayListExtra(PARAM_CODEC_PRIORITIES);
                // A command without a list keeps the current priorities.
                if (priorities != null) {
                    codecPriorities = priorities;
                }
                break;
            case ACTION_GET_CODEC_PRIORITIES:
                Intent codecIntent = new Intent(BroadcastEventReceiver.ACTION_CODEC_PRIORITIES);
                // Broadcasts the stored list as it is, which may be empty.
                codecIntent.putParcelableArrayListExtra(BroadcastEventReceiver.PARAM_CODEC_PRIORITIES, codecPriorities);
                broadcast(codecIntent);
                break;
            default:
                // Unknown actions are logged at INFO and otherwise ignored.
                Logger.info(TAG, "not handled: " + intent.getAction());
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Destroys the engine before the service itself goes away.
        engine.destroy();
        super.onDestroy();
    }

    /** A number without the SIP scheme is dialled at the account's realm. */
    private String callUri(String accountId, String number) {
        // Example: number 100 on an account with realm r becomes sip:100@r; a number that already
        // starts with sip:, or a null number, passes through unchanged. The realm comes from the
        // map, so accountId must be a stored key.
        return number == null || number.startsWith("sip:") ? number : "sip:" + number + "@" + accounts.get(accountId).getRealm();
    }

    private void addAccount(SipAccountData data) {
        // The id URI is both the map key and the engine's account id, so two accounts with the
        // same username and realm replace each other.
        String id = data.getIdUri();
        accounts.put(id, data);
        engine.register(id, data);
    }

    private void removeAccount(String accountId) {
        // Only accounts this service stored are unregistered, so the engine is never asked about
        // unknown ids.
        if (accounts.remove(accountId) != null) {
            engine.unregister(accountId);
        }
    }

    @Override
    public void onRegState(String accountId, pjsip_status_code code) {
        Intent intent = new Intent(BroadcastEventReceiver.ACTION_REGISTRATION);
        intent.putExtra(BroadcastEventReceiver.PARAM_ACCOUNT_ID, accountId);
        intent.putExtra(BroadcastEventReceiver.PARAM_STATUS_CODE, code.swigValue());
        broadcast(intent);
    }

    @Override
    public void onCallState(String accountId, int callId, pjsip_inv_state state, pjsip_status_code code, long connectDuration) {
        // The broadcast goes out first; only the CONFIRMED and DISCONNECTED states also produce an
        // EventBus event.
        sendCallState(accountId, callId, state, code, connectDuration);
        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            EventBus.getDefault().post(new CallConfirmedEvent(callId));
        } else if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            EventBus.getDefault().post(new CallDisconnectEvent(callId));
        }
    }

    @Override
    public void onIncomingCall(String accountId, int callId, String remoteUri) {
        Intent intent = new Intent(BroadcastEventReceiver.ACTION_INCOMING_CALL);
        intent.putExtra(BroadcastEventReceiver.PARAM_ACCOUNT_ID, accountId);
        intent.putExtra(BroadcastEventReceiver.PARAM_CALL_ID, callId);
        // One leading sip: is stripped for the display name, so sip:100@r becomes 100@r; the full
        // URI is sent as well.
        intent.putExtra(BroadcastEventReceiver.PARAM_DISPLAY_NAME, remoteUri.replaceFirst("^sip:", ""));
        intent.putExtra(BroadcastEventReceiver.PARAM_REMOTE_URI, remoteUri);
        broadcast(intent);
    }

    /**
     * Shared builder for call-state broadcasts; state and status go out as swig integers, which
     * BroadcastEventReceiver turns back into enums.
     */
    private void sendCallState(String accountId, int callId, pjsip_inv_state state, pjsip_status_code code, long connectDuration) {
        Intent intent = new Intent(BroadcastEventReceiver.ACTION_CALL_STATE);
        intent.putExtra(BroadcastEventReceiver.PARAM_ACCOUNT_ID, accountId);
        intent.putExtra(BroadcastEventReceiver.PARAM_CALL_ID, callId);
        intent.putExtra(BroadcastEventReceiver.PARAM_STATE, state.swigValue());
        intent.putExtra(BroadcastEventReceiver.PARAM_STATUS_CODE, code.swigValue());
        intent.putExtra(BroadcastEventReceiver.PARAM_CONNECT_DURATION, connectDuration);
        intent.putExtra(BroadcastEventReceiver.PARAM_VPNING, encryption);
        broadcast(intent);
    }

    private void broadcast(Intent intent) {
        // Pinning the package keeps the broadcast inside this app, which is also what lets the
        // not-exported receiver get it.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
