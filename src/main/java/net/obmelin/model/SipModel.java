/*
 * Turns the comma-split server, port and VoIP password held by a VosModel into decoded values,
 * then either registers a SIP account with the SIP service or packs the values into an Intent that
 * starts CallActivity. Both methods split and decode the same way. registerSIP also stores the
 * parsed port and the returned account ID in PermissionCode static fields for other code to read.
 */
package net.obmelin.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;
import net.obmelin.view.activity.call.CallActivity;

import unnamed.CredentialDecoder;
import unnamed.DebugLog;

public class SipModel {

    /**
     * SIP注册
     */
    public static void registerSIP(Context context, VosModel vosModel) {
        // Called before the account is built and registered, so the encryption setting is already
        // in place when setAccountWithCodecs runs.
        SipServiceCommand.setEncryption(context, true, "ENCRYPTION_KEY_PLACEHOLDER");
        SipAccountData account = new SipAccountData();
        try {
            String[] servers = vosModel.getServer().split(",");
            String[] ports = vosModel.getPort().split(",");
            String[] passwords = vosModel.getVoipPassword().split(",");
            // each value arrives as two comma-separated parts that are decoded together
            String server = "";
            String port = "";
            String password = "";
            // Each value needs a comma. Without one, index 1 throws
            // ArrayIndexOutOfBoundsException, which the catch below swallows, leaving port, realm,
            // host and password unset.
            server = CredentialDecoder.decode(servers[0], servers[1]);
            port = CredentialDecoder.decode(ports[0], ports[1]);
            password = CredentialDecoder.decode(passwords[0], passwords[1]);
            // A non-numeric decoded port throws NumberFormatException here, before either
            // PermissionCode.port or the account port is set.
            PermissionCode.port = Long.parseLong(port);
            account.setPort(Long.parseLong(port));
            account.setRealm(server);
            account.setHost(server);
            account.setPassword(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when decoding failed, so the account is still registered with at least the
        // username.
        account.setUsername(vosModel.getVoipPhone());
        // The returned account ID is kept in PermissionCode so other code can read it.
        PermissionCode.SipAccountID = SipServiceCommand.setAccountWithCodecs(context, account, null);
        DebugLog.logError(PermissionCode.SipAccountID);
    }

    /**
     * Decodes the same three values as registerSIP and passes them to CallActivity with the
     * contact details. A non-null fragment launches the activity; otherwise the activity does.
     */
    public static void makeCall(Activity activity, Fragment fragment, String contactPhone, String contactName, VosModel vosModel) {
        Intent intent = new Intent(activity, CallActivity.class);
        try {
            String[] servers = vosModel.getServer().split(",");
            String[] ports = vosModel.getPort().split(",");
            String[] passwords = vosModel.getVoipPassword().split(",");
            // each value arrives as two comma-separated parts that are decoded together
            String server = "";
            String port = "";
            String password = "";
            server = CredentialDecoder.decode(servers[0], servers[1]);
            port = CredentialDecoder.decode(ports[0], ports[1]);
            password = CredentialDecoder.decode(passwords[0], passwords[1]);
            intent.putExtra(CallActivity.EXTRA_CONTACT_PHONE, contactPhone);
            // The port travels as a boxed Long extra, and the decoded server string serves as both
            // address and realm.
            intent.putExtra(CallActivity.EXTRA_PORT, Long.valueOf(port));
            intent.putExtra(CallActivity.EXTRA_ADDRESS, server);
            intent.putExtra(CallActivity.EXTRA_ACCOUNT, vosModel.getVoipPhone());
            intent.putExtra(CallActivity.EXTRA_PASSWORD, password);
            intent.putExtra(CallActivity.EXTRA_CONTACT_NAME, contactName);
            intent.putExtra(CallActivity.EXTRA_REALM, server);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a step above throws, CallActivity still starts, carrying only the extras added before
        // the failing step.
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
