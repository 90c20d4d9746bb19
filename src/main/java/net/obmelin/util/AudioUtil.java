/*
 * Switches call audio between the loudspeaker, the earpiece and a wired headset through one shared
 * AudioManager, and follows headset plug events. The change methods set the audio mode and the
 * speakerphone flag. isReceiver remembers whether the earpiece or the loudspeaker was chosen last,
 * so HeadsetReceiver can restore that route when a headset is unplugged. registHeadsetReceiver and
 * unRegistHeadsetReceiver bracket the period in which plug events are followed.
 */
package net.obmelin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import net.obmelin.App;

public class AudioUtil {

    private Context context;
    /**
     * True after changeToReceiver and false after changeToLoudspeaker; changeToHeadset leaves it
     * unchanged, so unplugging returns to the route chosen before the headset.
     */
    boolean isReceiver = false;
    private AudioManager audioManager;

    private static AudioUtil util;
    private HeadsetReceiver headsetReceiver;
    private IntentFilter intentFilter;

    /**
     * The instance is created on the first call with the App instance as its context; later calls
     * return that same object.
     */
    public static AudioUtil getInstance() {
        if (util == null) {
            synchronized (AudioUtil.class) {
                util = new AudioUtil();
            }
        }
        return util;
    }

    private AudioUtil() {
        context = App.getInstance();
        audioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    public void changeToLoudspeaker() {
        isReceiver = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);

    }

    /**
     * Only turns the speakerphone off; the audio mode and isReceiver stay as they were.
     */
    public void changeToHeadset() {
        audioManager.setSpeakerphoneOn(false);
    }

    public void changeToReceiver() {
        isReceiver = true;
        // MODE_IN_COMMUNICATION exists from API 11 (Honeycomb), and older devices fall back to
        // MODE_IN_CALL; with the speakerphone off, audio goes to the earpiece.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * Each call builds a new receiver and overwrites the field, so only the most recent one can
     * later be unregistered; pair this with unRegistHeadsetReceiver on the same context.
     */
    public void registHeadsetReceiver(Context context) {
        headsetReceiver = new HeadsetReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * Does nothing if no receiver was ever registered; unregistering from a context the receiver
     * was not registered on throws IllegalArgumentException.
     */
    public void unRegistHeadsetReceiver(Context context) {
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
        }
    }


    /**
     * Inner class, so it reads the outer isReceiver flag while switching routes through the shared
     * util instance.
     */
    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_HEADSET_PLUG:
                    int state = intent.getIntExtra("state", 0); //判断耳机是否插入（1为插入，0为拔出）
                    // A missing state extra reads as 0 and is handled as an unplug; values other
                    // than 0 and 1 are ignored.
                    if (state == 1) {
                        util.changeToHeadset();
                    } else if (state == 0) {
                        if(isReceiver){
                            util.changeToReceiver();
                        }else {
                            util.changeToLoudspeaker();
                        }
                    }
                    break;
            }
        }
    }
}
