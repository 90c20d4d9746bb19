package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * The forced-upgrade dialog, whose button opens the download URL. The dialog cannot be cancelled,
 * so the app goes no further than the screen that showed it.
 */
public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void showUpgradeDialog(Context context, String appName, String version, String url, String description, String button) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(appName + " " + version)
                .setMessage(description)
                .setCancelable(false)
                .setPositiveButton(button, null)
                .create();
        dialog.show();
        // Set after show so that the button opens the page and the dialog stays.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
