package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

/**
 * Helper class for TextClassifier, used on API level 26+.
 */
public final class TextClassifierHelper {
    @fz4
    public TextView textView;
    @r05
    public TextClassifier textClassifier;

    public TextClassifierHelper(@fz4 TextView textView) {
        this.textView = xj5.l(textView);
    }

    @h56(api = 26)
    @fz4
    public TextClassifier getTextClassifier() {
        // An explicitly set classifier wins; otherwise the system default is looked up on each
        // call and not stored.
        if (textClassifier != null) {
            return textClassifier;
        } else {
            return Api26Impl.getDefaultTextClassifier(this.textView);
        }
    }

    @h56(api = 26)
    public void setTextClassifier(@r05 TextClassifier textClassifier) {
        // Passing null restores the system default.
        this.textClassifier = textClassifier;
    }

    @h56(26)
    public static final class Api26Impl {
        @eq1
        @fz4
        public static TextClassifier getDefaultTextClassifier(@fz4 TextView view) {
            TextClassificationManager tcm = view.getContext().getSystemService(
                    TextClassificationManager.class);
            // Falls back to NO_OP when the manager is unavailable, so the result is never null.
            if (tcm != null) {
                return tcm.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        }
    }
}
