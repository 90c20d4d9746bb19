/*
 * Listens to an ObjectAnimator and makes the animated view visible as soon as the animation
 * starts, so a hidden panel can be seen while it slides in.
 */
package net.obmelin.other.interfaced;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Makes an animated panel visible as it starts to slide; show tells whether the slide opens it.
 */
public class AnimatorListeners extends AnimatorListenerAdapter {

    private final boolean show;

    public AnimatorListeners(boolean show) {
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View target = target(animation);
        if (target != null) {
            target.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the view an ObjectAnimator animates, or null for any other animator or a target that
     * is not a view.
     */
    private static View target(Animator animation) {
        if (animation instanceof ObjectAnimator && ((ObjectAnimator) animation).getTarget() instanceof View) {
            return (View) ((ObjectAnimator) animation).getTarget();
        }
        return null;
    }
}
