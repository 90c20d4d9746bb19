/*
 * Relays the call screen's dial pad to the SIP service: each pressed key is sent as DTMF on the
 * activity's current account and call, and the pad's hang-up runs the activity's hangUp2.
 */
package net.obmelin.view.activity.call;

import com.obnelia.voipservice.pjsip.SipServiceCommand;

import unnamed.KeyboardDialog;

public class DialPadListener implements KeyboardDialog.KeyboardListener {

    private final CallActivity activity;

    public DialPadListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyPressed(String key) {
        // 发送DTMF信息
        SipServiceCommand.sendDTMF(activity, activity.accountId, activity.callId, key);
    }

    @Override
    public void onHangUp() {
        activity.hangUp2();
    }
}
