/*
 * Connects a CardDetails screen's views to its fields, routes clicks on the two swipe cards to its
 * onViewClicked method, and undoes all of it on unbind. The constructor looks up each required
 * view by id under a root view. For the two cards it also keeps the raw view in a private field,
 * so unbind can later remove their click listeners. unbind can run only once on an instance,
 * because a second call throws.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class CardDetails_ViewBinding implements Unbinder {
  private CardDetails target;

  private View view7f0800b2;

  private View view7f0800b5;

  @UiThread
  public CardDetails_ViewBinding(CardDetails target) {
    // Uses the activity window's decor view as the root, so the id lookups search the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetails_ViewBinding(final CardDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llQueuePlan = Utils.findRequiredViewAsType(source, R.id.llQueuePlan, "field 'llQueuePlan'", LinearLayout.class);
    target.rvQueuePlan = Utils.findRequiredViewAsType(source, R.id.rvQueuePlan, "field 'rvQueuePlan'", RecyclerView.class);
    target.llshowloading = Utils.findRequiredViewAsType(source, R.id.llshowloading, "field 'llshowloading'", LinearLayout.class);
    // The card is first fetched untyped so that one reference can be cast into the field and also
    // kept for detaching the listener in unbind.
    view = Utils.findRequiredView(source, R.id.cvLeftSwipe, "field 'cvLeftSwipe' and method 'onViewClicked'");
    target.cvLeftSwipe = Utils.castView(view, R.id.cvLeftSwipe, "field 'cvLeftSwipe'", CardView.class);
    view7f0800b2 = view;
    // Both cards call the same onViewClicked with the clicked view, so that method must tell them
    // apart by the view passed in; the debouncing listener drops a click that follows too closely
    // on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRightSwipe, "field 'cvRightSwipe' and method 'onViewClicked'");
    target.cvRightSwipe = Utils.castView(view, R.id.cvRightSwipe, "field 'cvRightSwipe'", CardView.class);
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetails target = this.target;
    // A null target means unbind already ran, so this makes a second call fail loudly instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.llQueuePlan = null;
    target.rvQueuePlan = null;
    target.llshowloading = null;
    target.cvLeftSwipe = null;
    target.cvRightSwipe = null;

    // Removing the anonymous listeners drops their captured reference to target, so the views no
    // longer keep the screen reachable.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
  }
}
