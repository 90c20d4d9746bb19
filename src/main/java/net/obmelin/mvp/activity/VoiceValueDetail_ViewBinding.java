package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.other.CustomTextView;
import net.obmelin.widget.base.EaseTitleBar;

public class VoiceValueDetail_ViewBinding implements Unbinder {
  private VoiceValueDetail target;

  @UiThread
  public VoiceValueDetail_ViewBinding(VoiceValueDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceValueDetail_ViewBinding(VoiceValueDetail target, View source) {
    this.target = target;

    target.imgFlag = Utils.findRequiredViewAsType(source, R.id.imgFlag, "field 'imgFlag'", ImageView.class);
    target.tvCountyName = Utils.findRequiredViewAsType(source, R.id.tvCountyName, "field 'tvCountyName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
    target.tvTotalMinutes = Utils.findRequiredViewAsType(source, R.id.tvTotalMinutes, "field 'tvTotalMinutes'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tvFlag, "field 'tvFlag'", CustomTextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceValueDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFlag = null;
    target.tvCountyName = null;
    target.tvTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvTotalMinutes = null;
    target.tvFlag = null;
    target.titleBar = null;
  }
}
