/*
 * Requests runtime permissions through the EasyPermissions library, pairing each request with a
 * rationale string and the shared permission_dialog_style. The Activity variants hand a built
 * PermissionRequest to EasyPermissions. The Fragment variants go through request, which shows its
 * own rationale dialog and feeds every outcome back through
 * EasyPermissions.onRequestPermissionsResult, so the Fragment's callbacks fire on every path. The
 * showAlwaysDenied methods are for use after a permanent denial and offer the app's settings
 * screen.
 */
package net.obmelin.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import net.obmelin.R;
import net.obmelin.model.note.PermissionItem;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

import java.util.Arrays;

public class PermissionsUtils {

    public static void requestCamera(Activity context, int requestCode) {

        // The set comes from PermissionItem.PICKER; EasyPermissions shows the rationale only when
        // the system calls for one, then requests, and the results go to this Activity.
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context, requestCode, PermissionItem.PICKER.getAction())
                .setTheme(R.style.permission_dialog_style)
                .setNegativeButtonText(R.string.permisssions_no)
                .setPositiveButtonText(R.string.permisssions_yes)
                .setRationale(R.string.permisssions_camera).build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    public static void requestContactPermission(Fragment context, int requestCode) {
        request(context, requestCode, R.string.permisssions, PermissionItem.Contacts.getAction());
    }


    public static void requestContactPermission(Activity context, int requestCode) {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context, requestCode, PermissionItem.Contacts.getAction())
                .setTheme(R.style.permission_dialog_style)
                .setNegativeButtonText(R.string.permisssions_no)
                .setPositiveButtonText(R.string.permisssions_yes)
                .setRationale(R.string.permisssions).build();

        EasyPermissions.requestPermissions(permissionRequest);
    }


    /**
     * The positive button opens this app's page in system settings, where permissions refused with
     * "don't ask again" can still be granted.
     */
    public static void showAlwaysDenied(Activity context) {
        new AppSettingsDialog.Builder(context).setTitle(R.string.permisssions_denied_title)
                .setRationale(R.string.permisssions_denied)
                .setPositiveButton(R.string.permisssions_yes)
                .setNegativeButton(R.string.permisssions_no)
                .build()
                .show();
    }

    /**
     * Same settings dialog as showAlwaysDenied, with the call-specific denial text.
     */
    public static void showCallAlwaysDenied(Activity context) {
        new AppSettingsDialog.Builder(context).setTitle(R.string.permisssions_denied_title)
                .setRationale(R.string.permisssions_call_denied)
                .setPositiveButton(R.string.permisssions_yes)
                .setNegativeButton(R.string.permisssions_no)
                .build()
                .show();
    }


    public static void requestCallPermission(Fragment context, int requestCode) {
        request(context, requestCode, R.string.permisssions_call, PermissionItem.Call.getAction());
    }

    public static void requestCallPermission(Activity context, int requestCode) {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context, requestCode, PermissionItem.Call.getAction())
                .setTheme(R.style.permission_dialog_style)
                .setNegativeButtonText(R.string.permisssions_no)
                .setPositiveButtonText(R.string.permisssions_yes)
                .setRationale(R.string.permisssions_call).build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    public static void requestWakeUpPermission(Activity context, int requestCode) {
        PermissionRequest permissionRequest = new PermissionRequest.Builder(context, requestCode, PermissionItem.wake_lock.getAction())
                .setTheme(R.style.permission_dialog_style)
                .setNegativeButtonText(R.string.permisssions_no)
                .setPositiveButtonText(R.string.permisssions_yes)
                .setRationale(R.string.permisssions_call).build();

        EasyPermissions.requestPermissions(permissionRequest);
    }

    /**
     * A support Fragment asks for the permissions itself, so that the result reaches it; when they
     * are already granted it hears so at once. Where the system advises it, the rationale is shown
     * first, in the shared theme, and the permissions are asked for on yes.
     */
    private static void request(Fragment fragment, int requestCode, int rationale, String[] perms) {
        // A fresh int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission in the set is reported as granted without asking.
        if (EasyPermissions.hasPermissions(fragment.getContext(), perms)) {
            EasyPermissions.onRequestPermissionsResult(requestCode, perms, new int[perms.length], fragment);
            return;
        }
        // One permission in the set needing a rationale is enough to show a single dialog that
        // covers the whole set.
        for (String perm : perms) {
            if (fragment.shouldShowRequestPermissionRationale(perm)) {
                new AlertDialog.Builder(fragment.getContext(), R.style.permission_dialog_style)
                        .setMessage(rationale)
                        .setPositiveButton(R.string.permisssions_yes, (dialog, which) -> fragment.requestPermissions(perms, requestCode))
                        .setNegativeButton(R.string.permisssions_no, (dialog, which) -> notifyDenied(fragment, requestCode, perms))
                        .setOnCancelListener(dialog -> notifyDenied(fragment, requestCode, perms))
                        .show();
                // From here the request is left to the dialog's yes button; no, and dismissal by
                // back press or an outside touch, all count as a denial.
                return;
            }
        }
        // No rationale is called for, either because this is the first request or because the user
        // chose never to be asked again, in which case the system refuses at once.
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * Reports every permission in the set as denied, so the Fragment's denial callback runs just
     * as it would after a refusal from the system.
     */
    private static void notifyDenied(Fragment fragment, int requestCode, String[] perms) {
        int[] results = new int[perms.length];
        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        EasyPermissions.onRequestPermissionsResult(requestCode, perms, results, fragment);
    }
}
