/*
 * Builds an AlertDialog from a message and up to two labelled buttons, and routes each button to
 * the listener. showConfirmDialog and showMessageDialog only choose the string resources and
 * whether there is a cancel button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import net.obmelin.R;

/**
 * Message dialogs with a confirm button and, except for plain messages, a cancel button. Both
 * buttons close the dialog after the listener ran.
 */
public class DialogHelper {

    public interface OnDialogClickListener {
        void onConfirm(Dialog dialog);

        /**
         * Empty by default, so a listener for a message dialog, which has no cancel button, only
         * needs onConfirm.
         */
        default void onCancel(Dialog dialog) {
        }
    }

    public static void showDialog(Context context, String message, String cancel, String confirm, OnDialogClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context).setMessage(message).create();
        // A null cancel label means no negative button is added; showMessageDialog relies on this.
        if (cancel != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, (d, which) -> listener.onCancel(dialog));
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, (d, which) -> listener.onConfirm(dialog));
        dialog.show();
    }

    public static void showConfirmDialog(Context context, String message, OnDialogClickListener listener) {
        showDialog(context, message, context.getString(R.string.cancel), context.getString(R.string.confirm), listener);
    }

    public static void showMessageDialog(Context context, String message, OnDialogClickListener listener) {
        showDialog(context, message, null, context.getString(R.string.confirm), listener);
    }
}
