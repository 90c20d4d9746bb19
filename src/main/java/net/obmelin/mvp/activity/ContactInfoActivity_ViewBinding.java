/*
 * Assigns ContactInfoActivity's view fields from its layout by id and clears them again on unbind.
 * It attaches no click listeners, so binding and unbinding touch only the fields. unbind must be
 * called at most once, because a second call throws.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class ContactInfoActivity_ViewBinding implements Unbinder {
  private ContactInfoActivity target;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    // With only the activity given, the lookup starts at its window's decor view, so every view
    // set by setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different type throws, with the quoted
    // field name in the message. That includes the refresh layout, the recycler and the history
    // list.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tvNameText'", TextView.class);
    target.ivFavIcon = Utils.findRequiredViewAsType(source, R.id.iv_fav_icon, "field 'ivFavIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmailText = Utils.findRequiredViewAsType(source, R.id.tv_email_text, "field 'tvEmailText'", TextView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.m_contact_user_info, "field 'userInfoLayout'", LinearLayout.class);
    target.tvContactInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_date, "field 'tvContactInfoDate'", TextView.class);
    target.tvContactInfoTime = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_time, "field 'tvContactInfoTime'", TextView.class);
    target.tvContactOutOrIn = Utils.findRequiredViewAsType(source, R.id.tv_contact_out_or_in, "field 'tvContactOutOrIn'", TextView.class);
    target.tvContactInfoTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_contact_info_time_length, "field 'tvContactInfoTimeLength'", TextView.class);
    // The field keeps its own spelling, prompPhone, as written in the activity.
    target.prompPhone = Utils.findRequiredViewAsType(source, R.id.tv_promp_phone, "field 'prompPhone'", TextView.class);
    target.mHistoryList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'mHistoryList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to its views. No listeners were set,
    // so nothing else needs detaching.
    target.smartRefreshLayout = null;
    target.titleBar = null;
    target.ivHeader = null;
    target.tvNameText = null;
    target.ivFavIcon = null;
    target.mRecyclerView = null;
    target.tvEmailText = null;
    target.userInfoLayout = null;
    target.tvContactInfoDate = null;
    target.tvContactInfoTime = null;
    target.tvContactOutOrIn = null;
    target.tvContactInfoTimeLength = null;
    target.prompPhone = null;
    target.mHistoryList = null;
  }
}
