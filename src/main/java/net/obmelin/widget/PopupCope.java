package net.obmelin.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.obmelin.R;

/**
 * A small popup above a view: "Copy" puts a number's text on the clipboard, and on a QR code the
 * single action goes to the PopupItemClicked listener.
 */
public class PopupCope {

    public interface PopupItemClicked {
        void onClickCopy(View v);
    }

    private final Context context;
    private PopupItemClicked listener;

    public PopupCope(Context context) {
        this.context = context;
    }

    public void setOnPopupItemClicked(PopupItemClicked listener) {
        this.listener = listener;
    }

    /** Offers to copy the anchor's text. */
    public void showPopup(final View anchor) {
        show(anchor, context.getString(android.R.string.copy), v -> {
            if (anchor instanceof TextView) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextView) anchor).getText()));
            }
        });
    }

    /** Offers to save the QR code; the listener does the saving. */
    public void showQrCode(View anchor) {
        show(anchor, context.getString(R.string.popup_save), v -> {
            if (listener != null) {
                listener.onClickCopy(v);
            }
        });
    }

    private void show(View anchor, String label, View.OnClickListener action) {
        TextView item = new TextView(context);
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setPadding(32, 16, 32, 16);
        final PopupWindow window = new PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0xCC333333));
        item.setOnClickListener(v -> {
            action.onClick(v);
            window.dismiss();
        });
        window.showAsDropDown(anchor, 0, 0, Gravity.CENTER_HORIZONTAL);
    }
}
