/*
 * Wires SetAccountFragment's view fields to the views of its inflated layout and clears them
 * again. The constructor looks up every field in the source view once, and unbind drops both the
 * fragment reference and each field, so the two must be called in that order and unbind only once.
 */
package net.obmelin.mvp.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.EaseTitleBar;

public class SetAccountFragment_ViewBinding implements Unbinder {
  private SetAccountFragment target;

  @UiThread
  public SetAccountFragment_ViewBinding(SetAccountFragment target, View source) {
    // The fragment is kept only so that unbind can null its fields later.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it, throwing if the view is
    // absent or of another type; the quoted text names the field in that error message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUsernameText = Utils.findRequiredViewAsType(source, R.id.tv_username_text, "field 'tvUsernameText'", TextView.class);
    target.tvPhoneText = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhoneText'", TextView.class);
    // viewDivider, Chargerecord and purchasedVoicePackages are taken as plain View with no cast,
    // so any view type with these ids is accepted.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // Field and id names differ in several bindings: btnCountry comes from item_top_up, btnFriend
    // from iv_account_friend_icon and countryIcon from iv_promp_top_up, so a layout change must
    // follow the ids, not the field names.
    target.btnCountry = Utils.findRequiredViewAsType(source, R.id.item_top_up, "field 'btnCountry'", LinearLayout.class);
    target.btnFriend = Utils.findRequiredViewAsType(source, R.id.iv_account_friend_icon, "field 'btnFriend'", ImageView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tvBalance'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.countryIcon = Utils.findRequiredViewAsType(source, R.id.iv_promp_top_up, "field 'countryIcon'", ImageView.class);
    target.codeText = Utils.findRequiredViewAsType(source, R.id.tv_promp_country_code, "field 'codeText'", TextView.class);
    target.friendPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_friend_phone, "field 'friendPhone'", EditText.class);
    target.Chargerecord = Utils.findRequiredView(source, R.id.recharge_record, "field 'Chargerecord'");
    target.purchasedVoicePackages = Utils.findRequiredView(source, R.id.purchased_voice_packages, "field 'purchasedVoicePackages'");
    target.llVoicePackages = Utils.findRequiredViewAsType(source, R.id.llVoicePackages, "field 'llVoicePackages'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rvRechargeList = Utils.findRequiredViewAsType(source, R.id.rvRechargeList, "field 'rvRechargeList'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing, because the first one already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its references to the layout's views once they are
    // no longer shown.
    target.ivHeader = null;
    target.tvUsernameText = null;
    target.tvPhoneText = null;
    target.viewDivider = null;
    target.ivArrow = null;
    target.btnCountry = null;
    target.btnFriend = null;
    target.tvBalance = null;
    target.smartRefreshLayout = null;
    target.countryIcon = null;
    target.codeText = null;
    target.friendPhone = null;
    target.Chargerecord = null;
    target.purchasedVoicePackages = null;
    target.llVoicePackages = null;
    target.titleBar = null;
    target.rvRechargeList = null;
    target.recyclerView = null;
  }
}
