/*
 * Fades a view in while sliding it horizontally, both animators played together in the shared
 * animatorSet.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.util.DisplayMetrics;
import android.view.View;

public class FadeSlideInAnimator extends BaseItemAnimator {
    public FadeSlideInAnimator() {
        this.duration = 1000L;
    }

    @Override
    public void animateIn(View view) {
        DisplayMetrics metrics = view.getContext().getResources().getDisplayMetrics();
        // translationX starts 250 density-scaled units out, then passes the unscaled -30 and 10
        // before settling at 0.
        this.animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f, 1.0f, 1.0f}), ObjectAnimator.ofFloat(view, "translationX", new float[]{metrics.density * 250.0f, -30.0f, 10.0f, 0.0f}));
    }
}
