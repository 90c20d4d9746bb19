package unnamed;

import android.animation.Animator;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Provider to get the animation that takes effect on the target View.
 */
public interface AnimatorProvider {
    /**
     * Get the animation that takes effect on the target View.
     *
     * @param targetView current target View
     */
    @NotNull
    Animator getActivateAnimator(@NotNull
    View targetView);
}
