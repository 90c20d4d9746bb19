package net.obmelin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import net.obmelin.util.UIUtil;

/**
 * The network check of the old screens.
 */
public class GetServices {

    /** True when a network is up; otherwise tells the user so in a dialog and returns false. */
    public static boolean GetNetworkStatusWithDialog(Context context) {
        if (UIUtil.isNetworkConnected(context)) {
            return true;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.no_network_connection)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return false;
    }
}
