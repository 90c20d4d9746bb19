/*
 * Stand-in for the pjsip (pjsua2) media engine, which is not served: no network and no audio.
 * A registration is answered from the account data alone, a call goes CALLING -> CONFIRMED, a
 * call from the network (incomingCall, as the remote party) rings until it is answered, and a
 * hang-up disconnects it. The listener is called on the main looper.
 */
package com.obnelia.voipservice.pjsip;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

public class SipEngine {

    public interface Listener {
        void onRegState(String accountId, pjsip_status_code code);

        void onCallState(String accountId, int callId, pjsip_inv_state state, pjsip_status_code code, long connectDuration);

        default void onIncomingCall(String accountId, int callId, String remoteUri) {
        }
    }

    public static class EngineCall {
        public final int id;
        public final String accountId;
        public final String uri;
        public pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
        public long connectedAt;
        public boolean mute;
        public final StringBuilder dtmf = new StringBuilder();

        EngineCall(int id, String accountId, String uri) {
            this.id = id;
            this.accountId = accountId;
            this.uri = uri;
        }
    }

    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, pjsip_status_code> registrations = new HashMap<>();
    private final Map<Integer, EngineCall> calls = new LinkedHashMap<>();
    private int nextCallId = 0;

    public SipEngine(Listener listener) {
        this.listener = listener;
    }

    public pjsip_status_code register(String accountId, SipAccountData data) {
        pjsip_status_code code;
        if (TextUtils.isEmpty(data.getUsername()) || TextUtils.isEmpty(data.getHost()) || data.getPort() <= 0 || data.getPort() > 65535) {
            code = pjsip_status_code.PJSIP_SC_BAD_REQUEST;
        } else if (TextUtils.isEmpty(data.getPassword())) {
            code = pjsip_status_code.PJSIP_SC_UNAUTHORIZED;
        } else {
            code = pjsip_status_code.PJSIP_SC_OK;
        }
        registrations.put(accountId, code);
        handler.post(() -> listener.onRegState(accountId, code));
        return code;
    }

    public void unregister(String accountId) {
        for (EngineCall call : getCalls(accountId)) {
            hangup(call.id);
        }
        registrations.remove(accountId);
    }

    public pjsip_status_code getRegistration(String accountId) {
        return registrations.get(accountId);
    }

    public int makeCall(String accountId, String uri) {
        // Ids here only grow and are never reused, and there is no cap on calls; pjsua gives call
        // ids as reused slots of a fixed call table and refuses calls past its maximum.
        EngineCall call = new EngineCall(nextCallId++, accountId, uri);
        calls.put(call.id, call);
        setState(call, pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_TRYING);
        handler.post(() -> {
            if (call.state != pjsip_inv_state.PJSIP_INV_STATE_CALLING) {
                return;
            }
            if (registrations.get(accountId) != pjsip_status_code.PJSIP_SC_OK || !uri.startsWith("sip:")) {
                setState(call, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_FORBIDDEN);
            } else {
                call.connectedAt = System.currentTimeMillis();
                setState(call, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK);
            }
        });
        return call.id;
    }

    /**
     * A call from the network (the remote party dials the account): it rings while the account is
     * registered, until it is answered or hung up. -1 when nothing rings.
     */
    public int incomingCall(String accountId, String remoteUri) {
        if (registrations.get(accountId) != pjsip_status_code.PJSIP_SC_OK) {
            return -1;
        }
        EngineCall call = new EngineCall(nextCallId++, accountId, remoteUri);
        call.state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        calls.put(call.id, call);
        handler.post(() -> listener.onIncomingCall(accountId, call.id, remoteUri));
        return call.id;
    }

    public void answer(int callId) {
        EngineCall call = calls.get(callId);
        if (call != null && call.state == pjsip_inv_state.PJSIP_INV_STATE_INCOMING) {
            call.connectedAt = System.currentTimeMillis();
            setState(call, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK);
        }
    }

    public void hangup(int callId) {
        EngineCall call = calls.get(callId);
        if (call != null) {
            pjsip_status_code code = call.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                    ? pjsip_status_code.PJSIP_SC_OK : pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED;
            setState(call, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code);
        }
    }

    public EngineCall getCall(int callId) {
        return calls.get(callId);
    }

    public List<EngineCall> getCalls(String accountId) {
        List<EngineCall> list = new ArrayList<>();
        for (EngineCall call : calls.values()) {
            if (call.accountId.equals(accountId)) {
                list.add(call);
            }
        }
        return list;
    }

    public void dialDtmf(int callId, String digits) {
        EngineCall call = calls.get(callId);
        if (call != null && call.state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED && digits != null) {
            // The digits are only kept in the call's dtmf buffer; pjsua2's Call.dialDtmf sends
            // them to the remote party.
            call.dtmf.append(digits);
        }
    }

    public void setMute(int callId, boolean mute) {
        EngineCall call = calls.get(callId);
        if (call != null) {
            call.mute = mute;
        }
    }

    public void destroy() {
        for (EngineCall call : new ArrayList<>(calls.values())) {
            hangup(call.id);
        }
        registrations.clear();
    }

    private void setState(EngineCall call, pjsip_inv_state state, pjsip_status_code code) {
        call.state = state;
        long duration = call.connectedAt == 0 ? 0 : System.currentTimeMillis() - call.connectedAt;
        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            calls.remove(call.id);
        }
        handler.post(() -> listener.onCallState(call.accountId, call.id, state, code, duration));
    }
}
