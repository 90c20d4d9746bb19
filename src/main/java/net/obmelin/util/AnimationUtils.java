package net.obmelin.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.ImageView;

/**
 * The answer animation of an incoming call.
 */
public class AnimationUtils {

    /** The answer button grows and fades while the hang-up button fades out. */
    public static void comingAnimation(ImageView answer, ImageView hangup, Context context) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(answer, "scaleX", 1f, 1.3f),
                ObjectAnimator.ofFloat(answer, "scaleY", 1f, 1.3f),
                ObjectAnimator.ofFloat(answer, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(hangup, "alpha", 1f, 0f));
        set.setDuration(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
        set.start();
    }
}
