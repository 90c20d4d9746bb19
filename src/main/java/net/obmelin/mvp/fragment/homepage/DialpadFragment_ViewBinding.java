/*
 * Connects sixteen DialpadFragment view fields and attaches debounced click listeners to eight
 * views, all of which call onViewClicked. Four of the clickable views (ll_call_type, tv_call_void,
 * tv_call_callback, cl_balance) have no field and get only a listener. Because every click goes to
 * one method, onViewClicked has to tell them apart by view id. unbind sets the fields to null and
 * then detaches all eight listeners. A second unbind call throws.
 */
package net.obmelin.mvp.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.KeyPadBordView;
import net.obmelin.widget.KeyPadEditView;

public class DialpadFragment_ViewBinding implements Unbinder {
  private DialpadFragment target;

  /**
   * One reference per clickable view. For the four views without a field, this is the only way
   * unbind can reach them to remove their listener.
   */
  private View llFlagView;
  private View tvAddIconView;
  private View ivCallIconView;
  private View txtPasteView;
  private View llCallTypeView;
  private View tvCallVoidView;
  private View tvCallCallbackView;
  private View clBalanceView;

  @UiThread
  public DialpadFragment_ViewBinding(final DialpadFragment target, View source) {
    // The field stays set until unbind, and the constructor's listeners capture the final
    // parameter, not this field.
    this.target = target;

    View view;
    target.ivFlagIcon = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'ivFlagIcon'", TextView.class);
    // Lookup and cast are done as two steps because the same view object is needed for the field
    // and for the listener. castView throws IllegalStateException if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_flag, "field 'llFlag' and method 'onViewClicked'");
    target.llFlag = Utils.castView(view, R.id.ll_flag, "field 'llFlag'", LinearLayout.class);
    llFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views without listeners are fetched and cast in one call.
    target.et_areaCode = Utils.findRequiredViewAsType(source, R.id.et_areaCode, "field 'et_areaCode'", EditText.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", KeyPadEditView.class);
    target.llNumberView = Utils.findRequiredViewAsType(source, R.id.promp_ll_flag, "field 'llNumberView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_icon, "field 'tvAddIcon' and method 'onViewClicked'");
    target.tvAddIcon = Utils.castView(view, R.id.tv_add_icon, "field 'tvAddIcon'", TextView.class);
    tvAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", KeyPadBordView.class);
    view = Utils.findRequiredView(source, R.id.iv_call_icon, "field 'ivCallIcon' and method 'onViewClicked'");
    target.ivCallIcon = Utils.castView(view, R.id.iv_call_icon, "field 'ivCallIcon'", ImageView.class);
    ivCallIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDeleteIcon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'ivDeleteIcon'", ImageView.class);
    target.tvBalanceText = Utils.findRequiredViewAsType(source, R.id.tv_balance_text, "field 'tvBalanceText'", TextView.class);
    target.clCall = Utils.findRequiredViewAsType(source, R.id.cl_call_type, "field 'clCall'", LinearLayout.class);
    target.tvCallType = Utils.findRequiredViewAsType(source, R.id.tv_call_type, "field 'tvCallType'", TextView.class);
    target.txtRates = Utils.findRequiredViewAsType(source, R.id.txtRates, "field 'txtRates'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.ivCallArrow = Utils.findRequiredViewAsType(source, R.id.iv_call_arrow, "field 'ivCallArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.txtPaste, "field 'txtPaste' and method 'onViewClicked'");
    target.txtPaste = Utils.castView(view, R.id.txtPaste, "field 'txtPaste'", TextView.class);
    txtPasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no field is bound. If this id is missing, the
    // error message will point at onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_call_type, "method 'onViewClicked'");
    llCallTypeView = view;
    // The listener captures the fragment passed to the constructor, so the fragment stays
    // reachable while the view is attached. Detaching it in unbind releases that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_void, "method 'onViewClicked'");
    tvCallVoidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_callback, "method 'onViewClicked'");
    tvCallCallbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_balance, "method 'onViewClicked'");
    clBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * This has to be the last call on the binding. After it, the fragment's sixteen fields are null,
   * and code that still uses them would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    DialpadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared first so that a second call stops at the check above instead of calling
    // setOnClickListener on views that are already null.
    this.target = null;

    target.ivFlagIcon = null;
    target.llFlag = null;
    target.et_areaCode = null;
    target.etKey = null;
    target.llNumberView = null;
    target.tvAddIcon = null;
    target.keyboardView = null;
    target.ivCallIcon = null;
    target.ivDeleteIcon = null;
    target.tvBalanceText = null;
    target.clCall = null;
    target.tvCallType = null;
    target.txtRates = null;
    target.tv_mobile = null;
    target.ivCallArrow = null;
    target.txtPaste = null;

    // Each listener is removed before its reference is dropped. The order of the eight pairs does
    // not matter, but each setOnClickListener call needs its view, which would already be null if
    // unbind ran twice.
    llFlagView.setOnClickListener(null);
    llFlagView = null;
    tvAddIconView.setOnClickListener(null);
    tvAddIconView = null;
    ivCallIconView.setOnClickListener(null);
    ivCallIconView = null;
    txtPasteView.setOnClickListener(null);
    txtPasteView = null;
    llCallTypeView.setOnClickListener(null);
    llCallTypeView = null;
    tvCallVoidView.setOnClickListener(null);
    tvCallVoidView = null;
    tvCallCallbackView.setOnClickListener(null);
    tvCallCallbackView = null;
    clBalanceView.setOnClickListener(null);
    clBalanceView = null;
  }
}
