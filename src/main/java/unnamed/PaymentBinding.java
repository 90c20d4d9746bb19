/*
 * Gives typed, non-null access to the id-bearing views of the activity_payment layout. Callers
 * either inflate the layout through one of the two inflate overloads, which both end in bind, or
 * call bind on a view tree they have already inflated. bind looks up each child by id in a fixed
 * order and fails fast with the resource name of the first one it cannot find, so an instance
 * returned by bind holds a real view in every field. All fields are final and set once by the
 * constructor, and getRoot returns the same ConstraintLayout that main refers to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obmelin.R;

public final class PaymentBinding implements ViewBinding {
  /**
   * Same object as main; kept under this name so getRoot can return it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View cutLine;

  @NonNull
  public final TextView diyPlanAddressData;

  @NonNull
  public final TextView diyPlanPriseSumText;

  @NonNull
  public final TextView identityTipTv;

  @NonNull
  public final ImageView ivPassword;

  /**
   * Not a child view: bind fills it with the root itself, so main and rootView are the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final RecyclerView paymentRecycler;

  @NonNull
  public final RelativeLayout planCouponLayout;

  @NonNull
  public final TextView planCouponText;

  @NonNull
  public final TextView planCouponTv;

  @NonNull
  public final TextView planNewAccountTipsText;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final CardView priceLayout;

  @NonNull
  public final TextView realAmount;

  @NonNull
  public final TextView registerSelect;

  @NonNull
  public final CircleImageView selectActivityImg;

  @NonNull
  public final TextView selectCountryName;

  @NonNull
  public final LinearLayout textLay;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final ConstraintLayout visitorCheckRegisterLayout;

  @NonNull
  public final EditText visitorEmailEd;

  @NonNull
  public final EditText visitorNameEd;

  @NonNull
  public final EditText visitorPhoneEd;

  @NonNull
  public final EditText visitorPwdEd;

  @NonNull
  public final TextView visitorRegisterBtn;

  @NonNull
  public final LinearLayout visitorRegisterLayout;

  @NonNull
  public final TextView visitorText;

  @NonNull
  public final TextView xieyiText;

  /**
   * Stores each reference as given, without lookups or null checks; bind is the path that ensures
   * every argument is non-null and that rootView and main are one view.
   */
  public PaymentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView confirmBtn, @NonNull View cutLine, @NonNull TextView diyPlanAddressData,
      @NonNull TextView diyPlanPriseSumText, @NonNull TextView identityTipTv,
      @NonNull ImageView ivPassword, @NonNull ConstraintLayout main, @NonNull TextView payAmount,
      @NonNull RecyclerView paymentRecycler, @NonNull RelativeLayout planCouponLayout,
      @NonNull TextView planCouponText, @NonNull TextView planCouponTv,
      @NonNull TextView planNewAccountTipsText, @NonNull TextView policyText,
      @NonNull CardView priceLayout, @NonNull TextView realAmount, @NonNull TextView registerSelect,
      @NonNull CircleImageView selectActivityImg, @NonNull TextView selectCountryName,
      @NonNull LinearLayout textLay, @NonNull RelativeLayout title, @NonNull TextView viewTitle,
      @NonNull ConstraintLayout visitorCheckRegisterLayout, @NonNull EditText visitorEmailEd,
      @NonNull EditText visitorNameEd, @NonNull EditText visitorPhoneEd,
      @NonNull EditText visitorPwdEd, @NonNull TextView visitorRegisterBtn,
      @NonNull LinearLayout visitorRegisterLayout, @NonNull TextView visitorText,
      @NonNull TextView xieyiText) {
    this.rootView = rootView;
    this.back = back;
    this.confirmBtn = confirmBtn;
    this.cutLine = cutLine;
    this.diyPlanAddressData = diyPlanAddressData;
    this.diyPlanPriseSumText = diyPlanPriseSumText;
    this.identityTipTv = identityTipTv;
    this.ivPassword = ivPassword;
    this.main = main;
    this.payAmount = payAmount;
    this.paymentRecycler = paymentRecycler;
    this.planCouponLayout = planCouponLayout;
    this.planCouponText = planCouponText;
    this.planCouponTv = planCouponTv;
    this.planNewAccountTipsText = planNewAccountTipsText;
    this.policyText = policyText;
    this.priceLayout = priceLayout;
    this.realAmount = realAmount;
    this.registerSelect = registerSelect;
    this.selectActivityImg = selectActivityImg;
    this.selectCountryName = selectCountryName;
    this.textLay = textLay;
    this.title = title;
    this.viewTitle = viewTitle;
    this.visitorCheckRegisterLayout = visitorCheckRegisterLayout;
    this.visitorEmailEd = visitorEmailEd;
    this.visitorNameEd = visitorNameEd;
    this.visitorPhoneEd = visitorPhoneEd;
    this.visitorPwdEd = visitorPwdEd;
    this.visitorRegisterBtn = visitorRegisterBtn;
    this.visitorRegisterLayout = visitorRegisterLayout;
    this.visitorText = visitorText;
    this.xieyiText = xieyiText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the view that bind was given, which is also the view held
    // in main.
    return rootView;
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is attached
    // nowhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because LayoutInflater returns the parent rather than the
    // layout's root when it attaches, and bind needs the root; parent is still passed so the root
    // receives layout params that match it.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it directly
    // after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the code after it, with id still set
    // to that lookup's id; the return inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.back;
      // Each lookup sets id first and then searches, so a null result leaves the matching id
      // behind for the error; for example, if confirm_btn is absent, back has been found, the
      // break follows the confirm_btn lookup, and id holds R.id.confirm_btn. When several views
      // are absent, only the first in this order is reported.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.cut_line;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.diy_plan_address_data;
      TextView diyPlanAddressData = ViewBindings.findChildViewById(rootView, id);
      if (diyPlanAddressData == null) {
        break missingId;
      }

      id = R.id.diy_plan_prise_sum_text;
      TextView diyPlanPriseSumText = ViewBindings.findChildViewById(rootView, id);
      if (diyPlanPriseSumText == null) {
        break missingId;
      }

      id = R.id.identity_tip_tv;
      TextView identityTipTv = ViewBindings.findChildViewById(rootView, id);
      if (identityTipTv == null) {
        break missingId;
      }

      id = R.id.iv_password;
      ImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      // Taken from rootView itself rather than found by id, because findChildViewById searches
      // only below the given view and would not match the root; if the layout's root is not a
      // ConstraintLayout this cast throws ClassCastException instead of the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.pay_amount;
      TextView payAmount = ViewBindings.findChildViewById(rootView, id);
      if (payAmount == null) {
        break missingId;
      }

      id = R.id.payment_recycler;
      RecyclerView paymentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecycler == null) {
        break missingId;
      }

      // planCouponLayout, planCouponText and planCouponTv are three separate ids; a lookup that
      // returned the wrong type would fail at this assignment with a ClassCastException, not with
      // a null.
      id = R.id.plan_coupon_layout;
      RelativeLayout planCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (planCouponLayout == null) {
        break missingId;
      }

      id = R.id.plan_coupon_text;
      TextView planCouponText = ViewBindings.findChildViewById(rootView, id);
      if (planCouponText == null) {
        break missingId;
      }

      id = R.id.plan_coupon_tv;
      TextView planCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (planCouponTv == null) {
        break missingId;
      }

      id = R.id.plan_new_account_tips_text;
      TextView planNewAccountTipsText = ViewBindings.findChildViewById(rootView, id);
      if (planNewAccountTipsText == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      CardView priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.real_amount;
      TextView realAmount = ViewBindings.findChildViewById(rootView, id);
      if (realAmount == null) {
        break missingId;
      }

      id = R.id.register_select;
      TextView registerSelect = ViewBindings.findChildViewById(rootView, id);
      if (registerSelect == null) {
        break missingId;
      }

      id = R.id.select_activity_img;
      CircleImageView selectActivityImg = ViewBindings.findChildViewById(rootView, id);
      if (selectActivityImg == null) {
        break missingId;
      }

      id = R.id.select_country_name;
      TextView selectCountryName = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryName == null) {
        break missingId;
      }

      id = R.id.text_lay;
      LinearLayout textLay = ViewBindings.findChildViewById(rootView, id);
      if (textLay == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // A second ConstraintLayout inside the tree, distinct from main, so it is found by id like
      // the other children.
      id = R.id.visitor_check_register_layout;
      ConstraintLayout visitorCheckRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorCheckRegisterLayout == null) {
        break missingId;
      }

      id = R.id.visitor_email_ed;
      EditText visitorEmailEd = ViewBindings.findChildViewById(rootView, id);
      if (visitorEmailEd == null) {
        break missingId;
      }

      id = R.id.visitor_name_ed;
      EditText visitorNameEd = ViewBindings.findChildViewById(rootView, id);
      if (visitorNameEd == null) {
        break missingId;
      }

      id = R.id.visitor_phone_ed;
      EditText visitorPhoneEd = ViewBindings.findChildViewById(rootView, id);
      if (visitorPhoneEd == null) {
        break missingId;
      }

      id = R.id.visitor_pwd_ed;
      EditText visitorPwdEd = ViewBindings.findChildViewById(rootView, id);
      if (visitorPwdEd == null) {
        break missingId;
      }

      id = R.id.visitor_register_btn;
      TextView visitorRegisterBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitorRegisterBtn == null) {
        break missingId;
      }

      id = R.id.visitor_register_layout;
      LinearLayout visitorRegisterLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorRegisterLayout == null) {
        break missingId;
      }

      id = R.id.visitor_text;
      TextView visitorText = ViewBindings.findChildViewById(rootView, id);
      if (visitorText == null) {
        break missingId;
      }

      // Last lookup; once it passes, every local declared in this block is non-null and
      // construction can proceed.
      id = R.id.xieyi_text;
      TextView xieyiText = ViewBindings.findChildViewById(rootView, id);
      if (xieyiText == null) {
        break missingId;
      }

      // Casting rootView again is sound because the same cast for main has already passed on the
      // same object. Arguments must stay in the constructor's parameter order: many neighbours
      // share the type TextView, so a swap would still compile but bind the wrong views.
      return new PaymentBinding((ConstraintLayout) rootView, back, confirmBtn, cutLine,
          diyPlanAddressData, diyPlanPriseSumText, identityTipTv, ivPassword, main, payAmount,
          paymentRecycler, planCouponLayout, planCouponText, planCouponTv, planNewAccountTipsText,
          policyText, priceLayout, realAmount, registerSelect, selectActivityImg,
          selectCountryName, textLay, title, viewTitle, visitorCheckRegisterLayout, visitorEmailEd,
          visitorNameEd, visitorPhoneEd, visitorPwdEd, visitorRegisterBtn, visitorRegisterLayout,
          visitorText, xieyiText);
    }
    // The name comes back in package:type/entry form, for example "net.obmelin:id/back" when the
    // back view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message names the first absent id in lookup order;
    // getResourceName itself throws Resources.NotFoundException if the id is unknown to the
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
