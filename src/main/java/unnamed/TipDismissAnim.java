package unnamed;

import android.view.View;

/**
 * Fades a tip out, then runs the end action.
 */
public class TipDismissAnim {

    public void start(View view, Runnable endAction) {
        view.animate().alpha(0f).setDuration(200).withEndAction(endAction).start();
    }
}
