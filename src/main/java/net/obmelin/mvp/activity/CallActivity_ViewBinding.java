/*
 * Connects CallActivity's view fields to the views in its window and sends clicks on seven image
 * buttons to its onViewClicked method, using the ButterKnife Unbinder contract. The constructor
 * looks up each required view by id, casts it and stores it in the activity. The seven clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind may run only once: it drops the target, clears the activity's view fields and removes
 * each click listener.
 */
package net.obmelin.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.obmelin.R;
import net.obmelin.widget.KeyPadBordView;
import net.obmelin.widget.KeyPadEditView;

public class CallActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private CallActivity target;

  /**
   * Kept only so unbind can remove its click listener; the six view fields below serve the same
   * purpose for the other buttons.
   */
  private View viewIvKeypadIcon;

  private View viewIvMuteIcon;

  private View viewIvSpeakerIcon;

  private View viewIvHangup;

  private View viewIvComingHangup;

  private View viewIvComingAnswer;

  private View viewIvDtmfHangupIcon;

  @UiThread
  public CallActivity_ViewBinding(CallActivity target) {
    // Binds against the activity's decor view, so each id must be found somewhere in the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallActivity_ViewBinding(final CallActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source, and the typed variants also
    // throw if the view has the wrong class; the quoted text names the field in that error
    // message.
    target.tvNameText = Utils.findRequiredViewAsType(source, R.id.tv_name_text, "field 'tvNameText'", TextView.class);
    target.tvStatusText = Utils.findRequiredViewAsType(source, R.id.tv_status_text, "field 'tvStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_keypad_icon, "field 'ivKeypadIcon' and method 'onViewClicked'");
    target.ivKeypadIcon = Utils.castView(view, R.id.iv_keypad_icon, "field 'ivKeypadIcon'", ImageView.class);
    viewIvKeypadIcon = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap calls onViewClicked once. All seven buttons share that
    // one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mute_icon, "field 'ivMuteIcon' and method 'onViewClicked'");
    target.ivMuteIcon = Utils.castView(view, R.id.iv_mute_icon, "field 'ivMuteIcon'", ImageView.class);
    viewIvMuteIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speaker_icon, "field 'ivSpeakerIcon' and method 'onViewClicked'");
    target.ivSpeakerIcon = Utils.castView(view, R.id.iv_speaker_icon, "field 'ivSpeakerIcon'", ImageView.class);
    viewIvSpeakerIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hangup, "field 'ivHangup' and method 'onViewClicked'");
    target.ivHangup = Utils.castView(view, R.id.iv_hangup, "field 'ivHangup'", ImageView.class);
    viewIvHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coming_hangup, "field 'ivComingHangup' and method 'onViewClicked'");
    target.ivComingHangup = Utils.castView(view, R.id.iv_coming_hangup, "field 'ivComingHangup'", ImageView.class);
    viewIvComingHangup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_coming_answer, "field 'ivComingAnswer' and method 'onViewClicked'");
    target.ivComingAnswer = Utils.castView(view, R.id.iv_coming_answer, "field 'ivComingAnswer'", ImageView.class);
    viewIvComingAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dtmf_hangup_icon, "field 'ivDtmfHangupIcon' and method 'onViewClicked'");
    target.ivDtmfHangupIcon = Utils.castView(view, R.id.iv_dtmf_hangup_icon, "field 'ivDtmfHangupIcon'", ImageView.class);
    viewIvDtmfHangupIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views get no listener, so unbind only nulls their fields.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboardView, "field 'keyboardView'", KeyPadBordView.class);
    target.clHide = Utils.findRequiredViewAsType(source, R.id.cl_hide, "field 'clHide'", LinearLayout.class);
    target.etKeyDtmf = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKeyDtmf'", KeyPadEditView.class);
    target.RlAnimation = Utils.findRequiredViewAsType(source, R.id.RlAnimation, "field 'RlAnimation'", RelativeLayout.class);
    target.rlkeypad = Utils.findRequiredViewAsType(source, R.id.rlkeypad, "field 'rlkeypad'", RelativeLayout.class);
    // view1 is stored as a plain View, with no cast and therefore no class check.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.iv_delete_icon = Utils.findRequiredViewAsType(source, R.id.iv_delete_icon, "field 'iv_delete_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener views that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent even if a later step throws.
    this.target = null;

    target.tvNameText = null;
    target.tvStatusText = null;
    target.ivKeypadIcon = null;
    target.ivMuteIcon = null;
    target.ivSpeakerIcon = null;
    target.ivHangup = null;
    target.ivComingHangup = null;
    target.ivComingAnswer = null;
    target.ivDtmfHangupIcon = null;
    target.keyboardView = null;
    target.clHide = null;
    target.etKeyDtmf = null;
    target.RlAnimation = null;
    target.rlkeypad = null;
    target.view1 = null;
    target.iv_delete_icon = null;

    // Removing each listener drops the anonymous class's reference to target, so these views no
    // longer keep the activity reachable.
    viewIvKeypadIcon.setOnClickListener(null);
    viewIvKeypadIcon = null;
    viewIvMuteIcon.setOnClickListener(null);
    viewIvMuteIcon = null;
    viewIvSpeakerIcon.setOnClickListener(null);
    viewIvSpeakerIcon = null;
    viewIvHangup.setOnClickListener(null);
    viewIvHangup = null;
    viewIvComingHangup.setOnClickListener(null);
    viewIvComingHangup = null;
    viewIvComingAnswer.setOnClickListener(null);
    viewIvComingAnswer = null;
    viewIvDtmfHangupIcon.setOnClickListener(null);
    viewIvDtmfHangupIcon = null;
  }
}
