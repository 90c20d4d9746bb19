/*
 * Helpers that swap, fade and pulse Android views using property animators on scale, alpha and
 * translation. Each swap method builds an AnimatorSet, starts it and returns without waiting.
 * Visibility changes written after start() therefore take effect at once, before the animation
 * plays. pulseAnimator and createPulse instead return an animator that the caller must start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ViewAnimations {

  /** scale current view out and show next using a scale in animation */
  public static void swapWithScale(View currentView, View nextView) {
    currentView.setVisibility(View.VISIBLE);

    // animate
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator scaleXIn =
        ObjectAnimator.ofFloat(currentView, "scaleX", 1f, 0f) // scale down
            .setDuration(500);
    ObjectAnimator scaleYIn =
        ObjectAnimator.ofFloat(currentView, "scaleY", 1f, 0f) // scale down
            .setDuration(500);

    ObjectAnimator scaleXOut =
        ObjectAnimator.ofFloat(nextView, "scaleX", 0f, 1f) // scale up
            .setDuration(500);
    ObjectAnimator scaleYOut =
        ObjectAnimator.ofFloat(nextView, "scaleY", 0f, 1f) // scale up
            .setDuration(500);
    // The ordering makes the next view's X and Y scale-up run together for 500 ms first; only then
    // does the current view shrink in X and Y together, about 1000 ms in all.
    animatorSet.play(scaleXIn).with(scaleYIn);
    animatorSet.play(scaleYIn).after(scaleXOut);
    animatorSet.play(scaleYIn).after(scaleYOut);
    animatorSet.start();

    // swap visibility right after starting the animation
    currentView.setVisibility(View.INVISIBLE);
    nextView.setVisibility(View.VISIBLE);
  }

  public static void slideOutFade(View currentView, View nextView,
      StringBuilder settingDynamicLabel2) {
    // animate
    int shiftX = (currentView.getLeft() - nextView.getLeft()) / 2;
    // shiftX is half the gap between the views' left edges, truncated toward zero: lefts 300 and
    // 100 give 100, so the next view slides 100 px right, and a current view left of the next
    // gives a negative, leftward shift.
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator fadeOut =
        ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0f)
            .setDuration(150);
    // Hides the current view only once its 150 ms fade ends, leaving it laid out but invisible.
    fadeOut.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        currentView.setVisibility(View.INVISIBLE);
      }
    });
    ObjectAnimator slideOut =
        ObjectAnimator.ofFloat(nextView, "translationX", 0f, shiftX).setDuration(500);
    // The 500 ms slide starts after the fade, about 650 ms in all.
    animatorSet.play(slideOut).after(fadeOut);
    animatorSet.start();
  }

  public static void scaleInSwap(View currentView, View nextView) {
    // Here the scale-up runs on currentView, from 0 to 1, and nextView is shown and then hidden
    // again right after start().
    nextView.setVisibility(View.VISIBLE);

    // animate
    AnimatorSet animatorSet = new AnimatorSet();

    ObjectAnimator scaleXIn =
        ObjectAnimator.ofFloat(currentView, "scaleX", 0f, 1f) // scale up
            .setDuration(500);
    ObjectAnimator scaleYIn =
        ObjectAnimator.ofFloat(currentView, "scaleY", 0f, 1f) // scale up
            .setDuration(500);
    animatorSet.play(scaleXIn).with(scaleYIn);
    animatorSet.start();

    // swap visibility right after starting the animation
    nextView.setVisibility(View.INVISIBLE);
    currentView.setVisibility(View.VISIBLE);
  }

  public static ObjectAnimator pulseAnimator(View target) {
    return createPulse(target, 1f);
  }

  // the keyframe values are fixed; intensity does not change them
  public static ObjectAnimator createPulse(
      View target, float intensity) {
    // Over 200 ms both axes dip to 90% for the first fifth, hold at 110% from 30% through 90% of
    // the run, and return to full size at the end; a fraction of 0.3 is 60 ms in.
    return ObjectAnimator.ofPropertyValuesHolder(
        target,
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.1f, .9f),
            Keyframe.ofFloat(.2f, .9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.4f, 1.1f),
            Keyframe.ofFloat(.5f, 1.1f),
            Keyframe.ofFloat(.6f, 1.1f),
            Keyframe.ofFloat(.7f, 1.1f),
            Keyframe.ofFloat(.8f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f)),
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.1f, .9f),
            Keyframe.ofFloat(.2f, .9f),
            Keyframe.ofFloat(.3f, 1.1f),
            Keyframe.ofFloat(.4f, 1.1f),
            Keyframe.ofFloat(.5f, 1.1f),
            Keyframe.ofFloat(.6f, 1.1f),
            Keyframe.ofFloat(.7f, 1.1f),
            Keyframe.ofFloat(.8f, 1.1f),
            Keyframe.ofFloat(.9f, 1.1f),
            Keyframe.ofFloat(1f, 1f))).setDuration(200);
  }
}
