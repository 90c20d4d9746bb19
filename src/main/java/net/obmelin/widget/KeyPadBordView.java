/*
 * A RecyclerView laid out as a three-column grid of twelve keys. A tapped key is inserted at the
 * cursor of the attached EditText and passed to the listener, unless the view is disabled.
 * onDeleteLong drives deleting: a press erases one character at once, and after the long-press
 * timeout a posted Runnable keeps erasing every 100 ms until the next call. Typing and deleting
 * both enable the call icon last given to onDeleteLong while text remains and disable it
 * otherwise.
 */
package net.obmelin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.obmelin.R;
import net.obmelin.adapter.KeyPadAdapter;
import net.obmelin.model.enity.KeyPadBean;

/**
 * The old twelve-key keypad. A key types its digit into the EditText given by setEditText and
 * tells the listener; holding the delete icon erases one digit after another.
 */
public class KeyPadBordView extends RecyclerView {

    public interface onKeyClickListener {
        void onKeyClick(String number);
    }

    /**
     * The gap between erasures while the delete icon stays held.
     */
    private static final long DELETE_REPEAT_MS = 100;

    /**
     * Uses the main looper, so the repeated erasing runs on the UI thread beside the EditText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditText editText;
    private onKeyClickListener listener;
    private ImageView callIcon;
    /**
     * Erases one character and posts itself again, so it repeats until removeCallbacks in
     * onDeleteLong stops it.
     */
    private final Runnable deleteRepeat = new Runnable() {
        @Override
        public void run() {
            deleteOne();
            handler.postDelayed(this, DELETE_REPEAT_MS);
        }
    };

    public KeyPadBordView(Context context) {
        this(context, null);
    }

    public KeyPadBordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeyPadBordView);
        // Read from the layout attribute and handed to the adapter; false when the attribute is
        // not set.
        boolean dtmf = ta.getBoolean(R.styleable.KeyPadBordView_keyPadDtmf, false);
        ta.recycle();
        List<KeyPadBean> keys = new ArrayList<>();
        // Each key is a digit with its letter line, e.g. 2 with abc; only the digit is typed.
        String[][] all = {{"1", ""}, {"2", "abc"}, {"3", "def"}, {"4", "ghi"}, {"5", "jkl"}, {"6", "mno"},
                {"7", "pqrs"}, {"8", "tuv"}, {"9", "wxyz"}, {"*", ""}, {"0", "+"}, {"#", ""}};
        for (String[] key : all) {
            keys.add(new KeyPadBean(key[0], key[1]));
        }
        setLayoutManager(new GridLayoutManager(context, 3));
        KeyPadAdapter adapter = new KeyPadAdapter(context, keys, dtmf);
        adapter.setOnItemClickListener((a, view, position) -> {
            // A disabled view ignores key taps.
            if (isEnabled()) {
                press(keys.get(position).getNum());
            }
        });
        adapter.bindToRecyclerView(this);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnKeyClickListener(onKeyClickListener listener) {
        this.listener = listener;
    }

    private void press(String number) {
        if (editText != null) {
            // When the field has no selection the start is negative, so it is taken as 0 and the
            // digit goes at the front.
            int start = Math.max(editText.getSelectionStart(), 0);
            editText.getText().insert(start, number);
        }
        if (listener != null) {
            listener.onKeyClick(number);
        }
        updateCallIcon();
    }

    /**
     * Pressing the delete icon erases a digit and keeps erasing while it is held; releasing it
     * stops. The call icon, when given, is enabled only while a number is left.
     */
    public void onDeleteLong(ImageView deleteIcon, boolean pressed, ImageView callIcon) {
        // Kept for updateCallIcon, which typing also uses.
        this.callIcon = callIcon;
        // Any pending repeat is cancelled first, so a second press cannot start a second loop and
        // a release stops the current one.
        handler.removeCallbacks(deleteRepeat);
        deleteIcon.setPressed(pressed);
        if (pressed) {
            deleteOne();
            // The first repeat waits the system long-press timeout, so a short tap deletes a
            // single character.
            handler.postDelayed(deleteRepeat, ViewConfiguration.getLongPressTimeout());
        }
    }

    private void deleteOne() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A selected range is deleted whole; otherwise the character before the cursor is removed,
        // or the last one when there is no cursor, e.g. "123" with the cursor at 2 leaves "13".
        if (start >= 0 && end > start) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        } else if (start < 0 && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
        updateCallIcon();
    }

    private void updateCallIcon() {
        if (callIcon != null && editText != null) {
            // Enabled only while the field still holds text.
            callIcon.setEnabled(editText.length() > 0);
        }
    }
}
