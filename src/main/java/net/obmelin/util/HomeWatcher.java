/*
 * Turns the system broadcast sent when system dialogs close into callbacks on one
 * OnHomePressedListener. setOnHomePressedListener has to run before startWatch, because the
 * receiver is created only there, and startWatch and stopWatch do nothing while it is null. The
 * receiver reads the "reason" extra and maps "homekey" to onHomePressed and "recentapps" to
 * onHomeLongPressed.
 */
package net.obmelin.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public class HomeWatcher {
    static final String TAG = "hg";
    private Context mContext;
    private IntentFilter mFilter;
    private OnHomePressedListener mListener;
    private InnerRecevier mRecevier;

    public interface OnHomePressedListener {
        void onHomeLongPressed();

        void onHomePressed();
    }

    public HomeWatcher (Context context) {
        this.mContext = context;
        // The filter matches only this one action, so the action check in onReceive always passes
        // for broadcasts delivered through it.
        this.mFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.mListener = listener;
        // Setting a new listener keeps the existing receiver, so a registered receiver picks up
        // the new listener without being registered again.
        if (this.mRecevier == null) {
            this.mRecevier = new InnerRecevier();
        }
    }

    public void startWatch() {
        if (this.mRecevier != null) {
            this.mContext.registerReceiver(this.mRecevier, this.mFilter);
        }
    }

    public void stopWatch() {
        if (this.mRecevier != null) {
            this.mContext.unregisterReceiver(this.mRecevier);
        }
    }

    class InnerRecevier extends BroadcastReceiver {
        final String SYSTEM_DIALOG_REASON_GLOBAL_ACTIONS = "globalactions";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                // A broadcast with no reason, or with another reason such as "globalactions",
                // produces no callback.
                if (reason != null) {
                    Log.e("hg", "action:" + action + ",reason:" + reason);
                    if (HomeWatcher.this.mListener != null) {
                        if (reason.equals("homekey")) {
                            HomeWatcher.this.mListener.onHomePressed();
                        } else if (reason.equals("recentapps")) {
                            HomeWatcher.this.mListener.onHomeLongPressed();
                        }
                    }
                }
            }
        }
    }
}
