/*
 * Connects SettingFragment's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, assigns the seven view fields and attaches a
 * listener to seventeen click sources. Every listener forwards to target.onViewClicked with the
 * tapped view. unbind undoes all of this once: it nulls the fragment's fields and the listeners,
 * and a second call throws.
 */
package net.obmelin.mvp.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obmelin.R;
import net.obmelin.widget.base.BaseItemView;

/**
 * Keeps the target and each click source view, so unbind can detach every listener it attached.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each View field below holds a click source only so unbind can remove its listener.
   */
  private View itemBrivorioView;

  private View itemRateView;

  private View itemLanguageView;

  private View clTopView;

  private View itemDidNumberView;

  private View itemOrderListView;

  private View itemVersionView;

  private View itemAccountView;

  private View itemFindFriendsView;

  private View itemSetCallTypeView;

  private View itemSetQrCodeView;

  private View itemLocalnumberView;

  private View itemVoicemailView;

  private View itemCallThroughView;

  private View itemDisplayNameView;

  private View itemIvippieView;

  private View itemHelpView;

  /**
   * source is the root of the inflated layout. The Butterknife lookups throw an
   * IllegalStateException when an id is missing, and the error message includes the description
   * string, which names the field or method involved.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it, so a view of the wrong type fails
    // here with the "field ..." text.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username_text, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tvPhone'", TextView.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tv_call_type, "field 'tvCallType'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // item_brivorio and item_language are both fields and click targets, so one lookup serves both.
    // castView types the view for the field, and the plain view takes the listener.
    view = Utils.findRequiredView(source, R.id.item_brivorio, "field 'itemBrivorio' and method 'onViewClicked'");
    target.itemBrivorio = Utils.castView(view, R.id.item_brivorio, "field 'itemBrivorio'", BaseItemView.class);
    itemBrivorioView = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled.
    // Quick double taps on a row therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_language, "field 'item_language' and method 'onViewClicked'");
    target.item_language = Utils.castView(view, R.id.item_language, "field 'item_language'", BaseItemView.class);
    itemLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_top and the rows after it are click sources only and have no fragment field. Only the
    // local reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.cl_top, "method 'onViewClicked'");
    clTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_rate, "method 'onViewClicked'");
    itemRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_did_number, "method 'onViewClicked'");
    itemDidNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_order_list, "method 'onViewClicked'");
    itemOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_version, "method 'onViewClicked'");
    itemVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_account, "method 'onViewClicked'");
    itemAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A listener is attached whether or not onViewClicked's switch has a case for the id. A tap on
    // an id without a case passes through the switch with no effect.
    view = Utils.findRequiredView(source, R.id.item_find_friends, "method 'onViewClicked'");
    itemFindFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_set_call_type, "method 'onViewClicked'");
    itemSetCallTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_set_Qr_code, "method 'onViewClicked'");
    itemSetQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_localnumber, "method 'onViewClicked'");
    itemLocalnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_voicemail, "method 'onViewClicked'");
    itemVoicemailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_call_through, "method 'onViewClicked'");
    itemCallThroughView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_display_name, "method 'onViewClicked'");
    itemDisplayNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ivippie, "method 'onViewClicked'");
    itemIvippieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last click source. After it, every @OnClick id of the fragment has a listener.
    view = Utils.findRequiredView(source, R.id.item_help, "method 'onViewClicked'");
    itemHelpView = view;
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
    SettingFragment target = this.target;
    // Reading target into a local first lets the null check and the clearing use one value. A
    // second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old view hierarchy once the views
    // are gone.
    target.ivHeader = null;
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvCallType = null;
    target.smartRefreshLayout = null;
    target.itemBrivorio = null;
    target.item_language = null;

    // Each listener is removed before its reference is dropped, because the view would otherwise
    // keep a listener that still points at the fragment.
    itemBrivorioView.setOnClickListener(null);
    itemBrivorioView = null;
    itemLanguageView.setOnClickListener(null);
    itemLanguageView = null;
    clTopView.setOnClickListener(null);
    clTopView = null;
    itemRateView.setOnClickListener(null);
    itemRateView = null;
    itemDidNumberView.setOnClickListener(null);
    itemDidNumberView = null;
    itemOrderListView.setOnClickListener(null);
    itemOrderListView = null;
    itemVersionView.setOnClickListener(null);
    itemVersionView = null;
    itemAccountView.setOnClickListener(null);
    itemAccountView = null;
    itemFindFriendsView.setOnClickListener(null);
    itemFindFriendsView = null;
    itemSetCallTypeView.setOnClickListener(null);
    itemSetCallTypeView = null;
    itemSetQrCodeView.setOnClickListener(null);
    itemSetQrCodeView = null;
    itemLocalnumberView.setOnClickListener(null);
    itemLocalnumberView = null;
    itemVoicemailView.setOnClickListener(null);
    itemVoicemailView = null;
    itemCallThroughView.setOnClickListener(null);
    itemCallThroughView = null;
    itemDisplayNameView.setOnClickListener(null);
    itemDisplayNameView = null;
    itemIvippieView.setOnClickListener(null);
    itemIvippieView = null;
    // This is the last teardown step. After it, the binding holds no view or fragment reference
    // and cannot be used again.
    itemHelpView.setOnClickListener(null);
    itemHelpView = null;
  }
}
