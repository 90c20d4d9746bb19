package unnamed;

import android.view.ViewGroup;
import android.view.Window;

/**
 * Lays a dialog window out across the whole width of the screen.
 */
public class DialogModule {

    public void apply(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
