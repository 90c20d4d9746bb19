/*
 * Fades a view in over 200 ms, always starting from fully transparent whatever its alpha was.
 */
package unnamed;

import android.view.View;

/**
 * Fades a tip in.
 */
public class TipShowAnim {

    public void start(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(200).start();
    }
}
