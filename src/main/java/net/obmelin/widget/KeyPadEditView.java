package net.obmelin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The number field above the old keypad. The keypad types into it, so the soft keyboard stays
 * closed.
 */
public class KeyPadEditView extends AppCompatEditText {

    public KeyPadEditView(Context context) {
        this(context, null);
    }

    public KeyPadEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
        setCursorVisible(true);
    }
}
