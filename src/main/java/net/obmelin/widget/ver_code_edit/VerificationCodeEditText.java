/*
 * Limits input to numeric text of at most six characters and forwards every text change to the
 * single registered listener. It adds a completion call whenever a change leaves exactly six
 * characters. The listener can be set or replaced at any time; with none set, changes are not
 * reported.
 */
package net.obmelin.widget.ver_code_edit;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A field for a one-time code of six digits; once all are typed the listener hears
 * onInputCompleted.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public static final int FIGURES = 6;

    private VerificationAction.OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps the text at FIGURES, so afterTextChanged never sees more than six
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onVerCodeChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that ends at six characters, so replacing one digit of a
                // full code reports completion again.
                if (listener != null && s.length() == FIGURES) {
                    listener.onInputCompleted(s);
                }
            }
        });
    }

    public void setOnVerificationCodeChangedListener(VerificationAction.OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }
}
