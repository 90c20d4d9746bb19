/*
 * Looks up the guide screen's five views by id, stores them in the activity's package-private
 * fields, and clears those fields again on unbind.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.obmelin.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity's layout
   * is found.
   */
  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup stops with an error naming the field if the id is absent or the view has another
    // type, rather than leaving the field null.
    target.m_view_pager = Utils.findRequiredViewAsType(source, R.id.m_guide_viewpager, "field 'm_view_pager'", ViewPager.class);
    target.m_text_prompt1 = Utils.findRequiredViewAsType(source, R.id.m_guide_prompt1, "field 'm_text_prompt1'", TextView.class);
    target.m_text_prompt2 = Utils.findRequiredViewAsType(source, R.id.m_guide_prompt2, "field 'm_text_prompt2'", TextView.class);
    target.m_guide_dian = Utils.findRequiredViewAsType(source, R.id.m_guide_dian, "field 'm_guide_dian'", LinearLayout.class);
    target.m_guide_start = Utils.findRequiredViewAsType(source, R.id.m_guide_start, "field 'm_guide_start'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_view_pager = null;
    target.m_text_prompt1 = null;
    target.m_text_prompt2 = null;
    target.m_guide_dian = null;
    target.m_guide_start = null;
  }
}
