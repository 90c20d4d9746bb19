/*
 * Handles push messages by starting the SIP service, subscribing once to its events and waking the
 * screen with a wake lock. The SIP listener narrows codecs to PCM ones and opens the call screen
 * for incoming calls, as long as the app holds a SIP account with an ID URI. The subscription and
 * the wake lock are both fields; onDestroy undoes the one and releases the other. Each new push
 * replaces the wake lock. A separate helper builds a high-priority notification, plays the default
 * notification sound and vibrates.
 */
package net.obmelin.Notification;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obnelia.voipservice.pjsip.BroadcastEventReceiver;
import com.obnelia.voipservice.pjsip.CodecPriority;
import com.obnelia.voipservice.pjsip.SipAccountData;
import com.obnelia.voipservice.pjsip.SipServiceCommand;

import java.util.ArrayList;

import net.obmelin.App;
import net.obmelin.R;
import net.obmelin.mvp.activity.CallActivity;
import net.obmelin.mvp.activity.MainActivity;

import org.pjsip.pjsua2.pjsip_status_code;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Guards register and unregister so the listener is subscribed at most once for the life of
     * this service instance.
     */
    private boolean sipEventsRegistered;
    /**
     * Holds the lock from the latest push; it is replaced on each message and released in
     * onDestroy.
     */
    private PowerManager.WakeLock wakeLock;

    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FIREBASE_LOG", "RemoteMessage" + remoteMessage.getData());
        System.out.println("RemoteMessage" +remoteMessage.toString());
        // On every push, the service is started and the event receiver registered once. An
        // IllegalArgumentException from either is only logged, and the wake lock is still taken.
        try {
            SipServiceCommand.start(this);
            // Pushes after the first still restart the service but do not register the listener
            // again.
            if (!sipEventsRegistered) {
                sipEvents.register(this);
                sipEventsRegistered = true;
            }
            Log.d("IncomingCallActivity", "SIP Created..");
        } catch (IllegalArgumentException e) {
            Log.d("IncomingCallActivity", "SIP Create failed..");
        }
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The earlier lock is released before a new one is made, so at most one lock from this
        // service is held at a time.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Combines the screen-bright and full wake levels with ACQUIRE_CAUSES_WAKEUP, so the
        // screen turns on when the lock is taken instead of only staying on.
        wakeLock =pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |PowerManager.FULL_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        // Taken with no timeout, so the lock stays held until the next push or onDestroy releases
        // it.
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        // Unregistering only when registered keeps the listener from being removed when it was
        // never added.
        if (sipEventsRegistered) {
            sipEvents.unregister(this);
            sipEventsRegistered = false;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    /**
     * Works like the receiver-side listener but uses the application context, so it does not
     * depend on a stored context field.
     */
    private BroadcastEventReceiver sipEvents = new BroadcastEventReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
        }

        @Override
        public void onReceivedCodecPriorities(ArrayList<CodecPriority> codecs) {
            super.onReceivedCodecPriorities(codecs);
            for (CodecPriority codec : codecs) {
                if (codec.getCodecName().startsWith("PCM")) {
                    codec.setPriority(CodecPriority.PRIORITY_MAX);
                } else {
                    codec.setPriority(CodecPriority.PRIORITY_DISABLED);
                }
            }
            // The same list, now changed, is sent back to the service as the new priority order.
            SipServiceCommand.setCodecPriorities(getApplicationContext(), codecs);
        }

        @Override
        public void onRegistration(String accountID, pjsip_status_code registrationStateCode) {
            super.onRegistration(accountID, registrationStateCode);
        }

        @Override
        public void onIncomingCall(String accountID, int callID, String displayName, String remoteContact) {
            super.onIncomingCall(accountID, callID, displayName, remoteContact);
            if (TextUtils.isEmpty(accountID) || TextUtils.isEmpty(displayName))
                return;
            SipAccountData data = App.getInstance().getSipAccount();
            // Calls are only put through to the screen when a SIP account exists and has a
            // non-empty ID URI.
            if (data != null && !TextUtils.isEmpty(data.getIdUri())){
                CallActivity.mNumber  = remoteContact;
                CallActivity.startFromPush(getApplicationContext(),remoteContact,accountID,callID);
            }

        }
    };

    /**
     * Builds and posts a notification that opens the chosen activity when tapped, and plays the
     * sound and vibration itself. nxt_activityName must not be null, because equalsIgnoreCase is
     * called on it.
     */
    public void SendNotification(Context ctx, String messageTitle, String messageBody, String nxt_activityName) {
        //unique notification channel id for android OREO and higher.
        String NOTIFICATION_CHANNEL_ID = getString(R.string.default_notification_channel_id);
        Uri SOUND_NOTIFICATION_URI = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx, NOTIFICATION_CHANNEL_ID);
        mBuilder.setContentText(messageBody);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle(messageTitle);
        mBuilder.setAutoCancel(true);
        Class<?> activityClass = null;
        // "MAIN_ACTIVITY" is matched without regard to case; any other value is treated as part of
        // a class name.
        if (nxt_activityName.equalsIgnoreCase("MAIN_ACTIVITY")) {
            activityClass = MainActivity.class;
        } else {
            try {
                // The package name and nxt_activityName are joined with no separator, so the name
                // must supply its own leading separator and the rest of the class path. A class
                // that cannot be found falls back to MainActivity.
                activityClass = Class.forName(ctx.getPackageName() + nxt_activityName);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                activityClass = MainActivity.class;
            }
        }

        //go activity
        Intent resultIntent = new Intent(ctx, activityClass);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above the target when it is already in the
        // back stack, instead of stacking a second copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the tap intent usable only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        mBuilder.setSound(SOUND_NOTIFICATION_URI);
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O onward a notification must belong to a channel, so the channel with the
        // builder's ID is created before notify. Creating it again on later calls is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification Channel", importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The sound and the 700 ms vibration are triggered directly, apart from the builder's
        // sound. Any failure here is only printed, so the notification is still posted.
        try {
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), SOUND_NOTIFICATION_URI);
            r.play();
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(700);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every notification uses ID 0, so each call replaces the previous one instead of adding
        // another.
        mNotificationManager.notify(0, mBuilder.build());

    }
}
