/*
 * Holds a TextView and an optional TextClassifier set by the caller. getTextClassifier returns the
 * set classifier if there is one; otherwise Api26Impl fetches the system default from the view's
 * context, falling back to TextClassifier.NO_OP when no TextClassificationManager is available.
 * The default is looked up again on each call and is not stored.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

/**
 * Helper class for TextClassifier, used on API level 26+.
 */
public final class TextClassifierHelper {
    @NonNull
    public TextView textView;
    @Nullable
    public TextClassifier textClassifier;

    public TextClassifierHelper(@NonNull TextView textView) {
        // A null view is rejected here with NullPointerException.
        this.textView = Preconditions.checkNotNull(textView);
    }

    @RequiresApi(api = 26)
    @NonNull
    public TextClassifier getTextClassifier() {
        if (textClassifier != null) {
            return textClassifier;
        } else {
            return Api26Impl.getDefaultTextClassifier(this.textView);
        }
    }

    @RequiresApi(api = 26)
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        // Passing null restores the system default lookup.
        this.textClassifier = textClassifier;
    }

    /**
     * Keeps the API 26 calls in their own class, marked DoNotInline, so they are not inlined into
     * callers that may run on older API levels.
     */
    @RequiresApi(26)
    public static final class Api26Impl {
        @DoNotInline
        @NonNull
        public static TextClassifier getDefaultTextClassifier(@NonNull TextView view) {
            TextClassificationManager tcm = view.getContext().getSystemService(
                    TextClassificationManager.class);
            if (tcm != null) {
                return tcm.getTextClassifier();
            } else {
                return TextClassifier.NO_OP;
            }
        }
    }
}
