package com.obnelia.voipservice.pjsip;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;

/**
 * Static helpers that turn each command into an Intent for SipService: an action string plus
 * extras. Arguments are validated on the caller's thread, so a bad account ID throws here and no
 * Intent is sent.
 */
public class SipServiceCommand {

    /**
     * Action names and extra keys form the Intent contract with SipService. They are protected so
     * classes in this package can read the same values back, and changing a value here changes
     * what the handler receives.
     */
    protected static final String ACTION_SET_ACCOUNT = "setAccount";
    protected static final String ACTION_REMOVE_ACCOUNT = "removeAccount";
    protected static final String ACTION_RESTART_SIP_STACK = "restartSipStack";
    protected static final String ACTION_MAKE_CALL = "makeCall";
    protected static final String ACTION_GET_CALL_STATUS = "getCallStatus";
    protected static final String ACTION_HANG_UP_CALL = "hangUpCall";
    protected static final String ACTION_HANG_UP_CALLS = "hangUpCalls";
    protected static final String ACTION_HOLD_CALLS = "holdCalls";
    protected static final String ACTION_SEND_DTMF = "sendDtmf";
    protected static final String ACTION_SEND_DUMF = "sendDump";
    protected static final String ACTION_ACCEPT_INCOMING_CALL = "acceptIncomingCall";
    protected static final String ACTION_DECLINE_INCOMING_CALL = "declineIncomingCall";
    protected static final String ACTION_TRANSFER_CALL = "callTransfer";
    protected static final String ACTION_SET_HOLD = "callSetHold";
    protected static final String ACTION_TOGGLE_HOLD = "callToggleHold";
    protected static final String ACTION_SET_MUTE = "callSetMute";
    protected static final String ACTION_SET_RECORDER = "callSetRecorder";
    protected static final String ACTION_SET_SPEAKER = "callSetSpeaker";
    protected static final String ACTION_TOGGLE_MUTE = "callToggleMute";
    protected static final String ACTION_GET_CODEC_PRIORITIES = "codecPriorities";
    protected static final String ACTION_SET_CODEC_PRIORITIES = "setCodecPriorities";
    protected static final String ACTION_REG_ACCOUNT = "regAccount";
    protected static final String ACTION_EDIT_ACCOUNT = "editAccount";
    protected static final String ACTION_GET_REGISTRATION_STATUS = "getRegistrationStatus";
    protected static final String ACTION_SET_ENCRYPTION = "setEncryption";
    protected static final String PARAM_ACCOUNT_DATA = "accountData";
    protected static final String PARAM_ACCOUNT_ID = "accountID";
    protected static final String PARAM_CALL_ID = "callId";
    protected static final String PARAM_DTMF = "dtmf";
    protected static final String PARAM_NUMBER = "number";
    protected static final String PARAM_HOLD = "hold";
    protected static final String PARAM_MUTE = "mute";
    protected static final String PARAM_SPEAKER = "speaker";
    protected static final String PARAM_RECODER = "recorder";
    protected static final String PARAM_CALL_NAME = "name";
    protected static final String PARAM_ENCRYPTION = "encryption";
    protected static final String PARAM_ENCRYPTION_KEY = "encryptionKey";
    /**
     * This has the same text as ACTION_GET_CODEC_PRIORITIES. They do not clash because one is an
     * action and the other is an extra key.
     */
    protected static final String PARAM_CODEC_PRIORITIES = "codecPriorities";
    protected static final String PARAM_CALL_REPLCE_KEY = "callReplaceKey";
    protected static final String PARAM_CALLER_LOGIN_KEY = "callerLogin";
    protected static final String PARAM_CALLED_INSTANCE_KEY = "calledInstance";
    protected static final String PARAM_FROM_TAG_KEY = "fromTag";
    protected static final String PARAM_TO_TAG_KEY = "toTag";
    protected static final String PARAM_CALLER_DISPLAY_NAME_KEY = "callerDisplayName";

    /**
     * Only editAccount uses this key. It carries the replacement data, while PARAM_ACCOUNT_DATA
     * carries the old account.
     */
    protected static final String PARAM_ACCOUNT_NEWDATA = "new_accountData";

    /**
     * Both accounts are required. The returned and validated ID comes from the new data, so an
     * edit may move to a new "sip:" ID.
     */
    public static String editAccount(Context context, SipAccountData sipAccount, SipAccountData oldSipAccount) {
        if (sipAccount == null || oldSipAccount == null) {
            throw new IllegalArgumentException("sipAccount MUST not be null!");
        }
        // A new ID without the "sip:" prefix throws before any Intent is sent.
        String id = sipAccount.getIdUri();
        checkAccount(id);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_EDIT_ACCOUNT);
        serviceIntent.putExtra(PARAM_ACCOUNT_DATA, oldSipAccount);
        serviceIntent.putExtra(PARAM_ACCOUNT_NEWDATA, sipAccount);
        context.startService(serviceIntent);
        return id;

    }

    /**
     * Sends the account with no codec list, unlike setAccountWithCodecs.
     */
    public static String setRegAccount(Context context, SipAccountData sipAccount) {
        if (sipAccount == null) {
            throw new IllegalArgumentException("sipAccount MUST not be null!");
        }
        String id = sipAccount.getIdUri();
        checkAccount(id);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_REG_ACCOUNT);
        serviceIntent.putExtra(PARAM_ACCOUNT_DATA, sipAccount);
        context.startService(serviceIntent);
        return id;

    }

    /**
     * Adds or renews an account on the sip server.<br><i>Example:</i><br>
     * SipAccountData sipAccount = new SipAccountData().setIdUri("sip:user@domain")
     * .setRegServer("sip:192.168.xx.xx").setRegUsername("user").setRegPassword("password");<br>
     * setAccountWithCodecs(context, sipAccount, codecs);
     * @param context Application context
     * @param sipAccount Data object with account information
     * @param codecs Data object with codec priorities
     * @return Account ID (sip:user@domain) on success
     * @see SipAccountData
     * @see CodecPriority
     */

    public static String setAccountWithCodecs(Context context, SipAccountData sipAccount, ArrayList<CodecPriority> codecs) {
        // The codec list is not checked and goes into the extra as given. Only the account must be
        // non-null with a valid ID.
        if (sipAccount == null) {
            throw new IllegalArgumentException("sipAccount MUST not be null!");
        }
        String id = sipAccount.getIdUri();
        checkAccount(id);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_ACCOUNT);
        serviceIntent.putExtra(PARAM_ACCOUNT_DATA, sipAccount);
        serviceIntent.putParcelableArrayListExtra(PARAM_CODEC_PRIORITIES, codecs);
        context.startService(serviceIntent);
        return id;
    }

    /**
     * Switches the encryption of the accounts set after it on or off, with the key to use.
     */
    public static void setEncryption(Context context, boolean encryption, String key) {
        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_ENCRYPTION);
        serviceIntent.putExtra(PARAM_ENCRYPTION, encryption);
        serviceIntent.putExtra(PARAM_ENCRYPTION_KEY, key);
        context.startService(serviceIntent);
    }

    /**
     * Removes an account from the sip server.<br><i>Example:</i><br>
     * removeAccount(context, "sip:user@domain");
     * @param context Application context
     * @param accountID (sip:user@domain)
     */
    public static void removeAccount(Context context, String accountID) {
        // A null ID is silently ignored here, whereas every other command throws through
        // checkAccount. An empty or non-"sip:" ID still throws.
        if (accountID == null) {
            return;
        }
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_REMOVE_ACCOUNT);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        context.startService(serviceIntent);
    }

    /**
     * Start sip service.<br><i>Example:</i><br>
     * start(context);
     * @param context Application context
     */
    public static void start(Context context){

        // Starting a service can throw, for example when it is started from the background on
        // newer Android versions. The error is only logged, so callers get no signal that the
        // start failed.
        try {
            // From API 26 a background app must use startForegroundService. The system then
            // expects the service to call startForeground shortly after it starts.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, SipService.class));
            } else {
                context.startService(new Intent(context, SipService.class));
            }
        }catch (Exception e){
            Log.d("background_service", "not start");
        }
    }

    public static void stop(Context context){
        // Stops the service whatever state its calls are in, with no per-account cleanup sent
        // first.
        context.stopService(new Intent(context, SipService.class));
    }

    /**
     * Restart sip stack.<br><i>Example:</i><br>
     * restartSipStack(context);
     * @param context Application context
     */
    public static void restartSipStack(Context context) {
        // No account ID is needed because the whole stack is restarted.
        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_RESTART_SIP_STACK);
        context.startService(serviceIntent);
    }

    /**
     * Makes a call.<br><i>Example:</i><br>
     * makeCall(context, "sip:user@domain", "112");
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param number Number to which the call is made
     */
    public static void makeCall(Context context, String accountID, String number) {
        // Only the account ID is validated. The number is passed as given, including null or
        // empty.
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_MAKE_CALL);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_NUMBER, number);
        context.startService(serviceIntent);
    }

    /**
     * Get status of call.<br><i>Example:</i><br>
     * getCallStatus(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void getCallStatus(Context context, String accountID, int callID) {
        // The call ID is not range-checked. Any int, such as 0 or -1, reaches the service
        // unchanged.
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_GET_CALL_STATUS);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Hang the call.<br><i>Example:</i><br>
     * hangUpCall(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void hangUpCall(Context context, String accountID, int callID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_HANG_UP_CALL);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Hang up all active calls.<br><i>Example:</i><br>
     * hangUpActiveCalls(context, "sip:user@domain");
     * @param context Application context
     * @param accountID (sip:user@domain)
     */
    public static void hangUpActiveCalls(Context context, String accountID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_HANG_UP_CALLS);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        context.startService(serviceIntent);
    }

    /**
     * Hold all active calls.<br><i>Example:</i><br>
     * holdActiveCalls(context, "sip:user@domain");
     * @param context Application context
     * @param accountID (sip:user@domain)
     */
    public static void holdActiveCalls(Context context, String accountID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_HOLD_CALLS);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        context.startService(serviceIntent);
    }

    /**
     * Sends a DTMF during the call.<br><i>Example:</i><br>
     * sendDTMF(context, "sip:user@domain", 0, "1234");
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     * @param dtmf DTMF digits to send
     */
    public static void sendDTMF(Context context, String accountID, int callID, String dtmf) {
        // The DTMF string is not validated; null or empty digits are forwarded as they are.
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SEND_DTMF);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_DTMF, dtmf);
        context.startService(serviceIntent);
    }

    /**
     * Requests a dump for the call.<br><i>Example:</i><br>
     * sendDUMP(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void sendDUMP(Context context, String accountID, int callID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SEND_DUMF);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Accepts an incoming call.<br><i>Example:</i><br>
     * acceptIncomingCall(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void acceptIncomingCall(Context context, String accountID, int callID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_ACCEPT_INCOMING_CALL);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Declines an incoming call.<br><i>Example:</i><br>
     * declineIncomingCall(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void declineIncomingCall(Context context, String accountID, int callID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_DECLINE_INCOMING_CALL);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Forwards a call to newly specified number.<br><i>Example:</i><br>
     * transferCall(context, "sip:user@domain", 0, "1234");
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     * @param number Number to which the call is forwarded
     */
    public static void transferCall(Context context, String accountID, int callID, String number) {
        // As with makeCall, only the account is checked and the transfer target passes through
        // unchanged.
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_TRANSFER_CALL);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_NUMBER, number);
        context.startService(serviceIntent);
    }

    /**
     * Puts a call on hold or unholds it.<br><i>Example:</i><br>
     * setCallHold(context, "sip:user@domain", 0, true);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     * @param hold Put call on hold or unhold it
     */
    public static void setCallHold(Context context, String accountID, int callID, boolean hold) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_HOLD);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_HOLD, hold);
        context.startService(serviceIntent);
    }

    /**
     * Toggles call hold and unhold.<br><i>Example:</i><br>
     * toggleCallHold(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void toggleCallHold(Context context, String accountID, int callID) {
        // Toggle and set commands for the same call are separate actions. Mixing them relies on
        // the service's current hold state.
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_TOGGLE_HOLD);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Mutes or unmutes a call.<br><i>Example:</i><br>
     * setCallMute(context, "sip:user@domain", 0, true);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     * @param mute Call mute or unmute
     */
    public static void setCallMute(Context context, String accountID, int callID, boolean mute) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_MUTE);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_MUTE, mute);
        context.startService(serviceIntent);
    }

    /**
     * Turns recording for the call on or off. The name is passed under the "name" key and may be
     * null.
     */
    public static void setCallRecord(Context context, String accountID, int callID, boolean recorder, String name) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_RECORDER);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_RECODER, recorder);
        serviceIntent.putExtra(PARAM_CALL_NAME, name);
        context.startService(serviceIntent);
    }

    /**
     * Sets speaker on or off for the given call. Unlike mute and hold, there is no toggle variant.
     */
    public static void setCallSpeaker(Context context, String accountID, int callID, boolean speaker) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_SPEAKER);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        serviceIntent.putExtra(PARAM_SPEAKER, speaker);
        context.startService(serviceIntent);
    }

    /**
     * Toggles call mute and unmute.<br><i>Example:</i><br>
     * toggleCallMute(context, "sip:user@domain", 0);
     * @param context Application context
     * @param accountID (sip:user@domain)
     * @param callID Call ID
     */
    public static void toggleCallMute(Context context, String accountID, int callID) {
        checkAccount(accountID);

        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_TOGGLE_MUTE);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, accountID);
        serviceIntent.putExtra(PARAM_CALL_ID, callID);
        context.startService(serviceIntent);
    }

    /**
     * Requests the list of supported codecs.
     * @param context Application context
     */
    public static void getCodecPriorities(Context context) {
        // No account ID is sent, so the request is not tied to one account.
        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_GET_CODEC_PRIORITIES);
        context.startService(serviceIntent);
    }

    /**
     * Set list of supported codecs.<br><i>Example:</i><br>
     * setCodecPriorities(context, codecPriorities);
     * @see CodecPriority
     */
    public static void setCodecPriorities(Context context, ArrayList<CodecPriority> codecPriorities) {
        // The list is forwarded as given with no account ID, so it is not scoped to one account.
        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_SET_CODEC_PRIORITIES);
        serviceIntent.putParcelableArrayListExtra(PARAM_CODEC_PRIORITIES, codecPriorities);
        context.startService(serviceIntent);
    }

    /**
     * Check for account id validity
     * @param id account id
     */
    private static void checkAccount(String id) {
        // Accepts only IDs starting with the lowercase prefix "sip:". "sip:user@domain" passes,
        // while "user@domain" and "SIP:user@domain" throw. The bare "sip:" also passes.
        if (id == null || id.isEmpty() || !id.startsWith("sip:")) {
            throw new IllegalArgumentException("Invalid accountID! Example: sip:user@domain");
        }
    }

    /**
     * Validated like the call commands: a null or non-"sip:" ID throws instead of being ignored.
     */
    public static void getRegistrationStatus(Context context, String id) {
        checkAccount(id);
        Intent serviceIntent = new Intent(context, SipService.class);
        serviceIntent.setAction(ACTION_GET_REGISTRATION_STATUS);
        serviceIntent.putExtra(PARAM_ACCOUNT_ID, id);
        context.startService(serviceIntent);
    }
}
