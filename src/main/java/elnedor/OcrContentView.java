/*
 * Base FrameLayout that inflates the subclass's layout, chosen by getLayoutID, into itself at
 * construction.
 */
package elnedor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class OcrContentView extends FrameLayout {
    public View contentView;

    public OcrContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // getLayoutID runs before the subclass constructor body, so subclass fields are still
        // unset here; because inflate attaches to this, contentView is this view itself.
        this.contentView = LayoutInflater.from(context).inflate(getLayoutID(), this);
    }

    public abstract int getLayoutID();
}
