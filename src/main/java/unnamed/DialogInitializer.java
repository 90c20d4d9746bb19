package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Clears a dialog's window background, so that only its content view draws.
 */
public class DialogInitializer {

    public void init(BaseDialog<?> dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
