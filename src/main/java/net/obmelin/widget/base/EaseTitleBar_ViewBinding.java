/*
 * Connects an EaseTitleBar's fields to the child views in its layout and later clears those
 * fields. The constructor finds each view by resource id in a source view and assigns it to the
 * matching field. unbind sets the same fields back to null and works only once per binding.
 */
package net.obmelin.widget.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;

public class EaseTitleBar_ViewBinding implements Unbinder {
  private EaseTitleBar target;

  @UiThread
  public EaseTitleBar_ViewBinding(EaseTitleBar target) {
    // Passing the title bar as its own source means its own layout must already contain every id
    // looked up below.
    this(target, target);
  }

  @UiThread
  public EaseTitleBar_ViewBinding(EaseTitleBar target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.mLeftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'mLeftImage'", ImageView.class);
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'mLeftLayout'", RelativeLayout.class);
    target.mRightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'mRightImage'", ImageView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mRightLayout'", RelativeLayout.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", RelativeLayout.class);
    target.mRightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightText'", TextView.class);
    target.mLeftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSonTitle = Utils.findRequiredViewAsType(source, R.id.son_title, "field 'mSonTitle'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mTvClose'", TextView.class);
    target.mCenterLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'mCenterLayout'", RelativeLayout.class);
    target.mCenterImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'mCenterImage'", ImageView.class);
    // The divider is stored as a plain View, so no class check applies to it.
    target.mDividerLine = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EaseTitleBar target = this.target;
    // A second call fails here rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means this binding stops holding the title bar even though its
    // fields are nulled afterwards.
    this.target = null;

    target.mLeftImage = null;
    target.mLeftLayout = null;
    target.mRightImage = null;
    target.mRightLayout = null;
    target.mRoot = null;
    target.mRightText = null;
    target.mLeftText = null;
    target.mTitle = null;
    target.mSonTitle = null;
    target.mTvClose = null;
    target.mCenterLayout = null;
    target.mCenterImage = null;
    target.mDividerLine = null;
  }
}
