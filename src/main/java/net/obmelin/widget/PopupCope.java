package net.obmelin.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brivorio.base_ui.widget.PopupHelper;

import net.obmelin.R;

/**
 * A small popup beside a view: "Copy" puts a number's text on the clipboard, and on a QR code the
 * single action goes to the PopupItemClicked listener.
 */
public class PopupCope extends PopupHelper {

    public interface PopupItemClicked {
        void onClickCopy(View v);
    }

    private PopupItemClicked listener;

    public PopupCope(Context context) {
        super(context);
    }

    public void setOnPopupItemClicked(PopupItemClicked listener) {
        this.listener = listener;
    }

    /** Offers to copy the anchor's text. */
    @Override
    public void showPopup(final View anchor) {
        show(anchor, getContext().getString(android.R.string.copy), v -> {
            if (anchor instanceof TextView) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextView) anchor).getText()));
            }
        });
    }

    /** Offers to save the QR code; the listener does the saving. */
    public void showQrCode(View anchor) {
        show(anchor, getContext().getString(R.string.popup_save), v -> {
            if (listener != null) {
                listener.onClickCopy(v);
            }
        });
    }

    private void show(View anchor, String label, View.OnClickListener action) {
        TextView item = new TextView(getContext());
        item.setText(label);
        item.setTextColor(Color.WHITE);
        item.setPadding(32, 16, 32, 16);
        item.setBackgroundColor(0xCC333333);
        item.setOnClickListener(v -> {
            action.onClick(v);
            dismiss();
        });
        setContentView(item);
        bindShow(anchor);
    }
}
