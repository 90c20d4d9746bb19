/*
 * Holds typed references to the views of one order item layout whose root is a CardView: thirteen
 * text views, one image view, two linear layouts and one plain view. inflate builds the layout and
 * passes it to bind, which finds seventeen child views by ID one after another. The holder is
 * built only when every one is present. The first ID that cannot be found stops the lookups and is
 * named in a NullPointerException. Nothing is cached, so each bind call repeats the full lookup.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on it, and the layout may use
   * any view class for this ID.
   */
  @NonNull
  public final View cutLine;

  @NonNull
  public final TextView getEsimCode;

  @NonNull
  public final TextView itemOrderCancel;

  @NonNull
  public final TextView itemOrderEcode;

  @NonNull
  public final TextView itemOrderInstall;

  @NonNull
  public final LinearLayout itemOrderLayout;

  @NonNull
  public final ImageView itemOrderQr;

  @NonNull
  public final TextView itemRepay;

  @NonNull
  public final TextView orderCreatetime;

  @NonNull
  public final TextView orderDateTime;

  @NonNull
  public final TextView orderOrdernum;

  @NonNull
  public final TextView orderPlanname;

  @NonNull
  public final TextView orderStatusState;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView sendEsimCode;

  @NonNull
  public final TextView tips;

  @NonNull
  public final LinearLayout title;

  public ItemOrderBinding(@NonNull CardView rootView, @NonNull View cutLine,
      @NonNull TextView getEsimCode, @NonNull TextView itemOrderCancel,
      @NonNull TextView itemOrderEcode, @NonNull TextView itemOrderInstall,
      @NonNull LinearLayout itemOrderLayout, @NonNull ImageView itemOrderQr,
      @NonNull TextView itemRepay, @NonNull TextView orderCreatetime, @NonNull TextView orderDateTime,
      @NonNull TextView orderOrdernum, @NonNull TextView orderPlanname,
      @NonNull TextView orderStatusState, @NonNull TextView paymentStatus,
      @NonNull TextView sendEsimCode, @NonNull TextView tips, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.cutLine = cutLine;
    this.getEsimCode = getEsimCode;
    this.itemOrderCancel = itemOrderCancel;
    this.itemOrderEcode = itemOrderEcode;
    this.itemOrderInstall = itemOrderInstall;
    this.itemOrderLayout = itemOrderLayout;
    this.itemOrderQr = itemOrderQr;
    this.itemRepay = itemRepay;
    this.orderCreatetime = orderCreatetime;
    this.orderDateTime = orderDateTime;
    this.orderOrdernum = orderOrdernum;
    this.orderPlanname = orderPlanname;
    this.orderStatusState = orderStatusState;
    this.paymentStatus = paymentStatus;
    this.sendEsimCode = sendEsimCode;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Overload for use with no parent; with a null parent, LayoutInflater ignores the root's layout
   * attributes from the XML, so the view has no layout params from them.
   */
  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated CardView. A non-null parent still supplies
    // matching layout params, and the addView below attaches the view only when asked.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and each one sets id before its check, so a break leaves
    // id on the first absent view. For example, if order_planname is missing, the eleven earlier
    // lookups succeed, order_status_state and later are never tried, and the error names
    // order_planname.
    missingId: {
      id = R.id.cut_line;
      View cutLine = ViewBindings.findChildViewById(rootView, id);
      if (cutLine == null) {
        break missingId;
      }

      id = R.id.get_esim_code;
      TextView getEsimCode = ViewBindings.findChildViewById(rootView, id);
      if (getEsimCode == null) {
        break missingId;
      }

      id = R.id.item_order_cancel;
      TextView itemOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderCancel == null) {
        break missingId;
      }

      id = R.id.item_order_ecode;
      TextView itemOrderEcode = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderEcode == null) {
        break missingId;
      }

      id = R.id.item_order_install;
      TextView itemOrderInstall = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderInstall == null) {
        break missingId;
      }

      id = R.id.item_order_layout;
      LinearLayout itemOrderLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderLayout == null) {
        break missingId;
      }

      id = R.id.item_order_qr;
      ImageView itemOrderQr = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderQr == null) {
        break missingId;
      }

      id = R.id.item_repay;
      TextView itemRepay = ViewBindings.findChildViewById(rootView, id);
      if (itemRepay == null) {
        break missingId;
      }

      id = R.id.order_createtime;
      TextView orderCreatetime = ViewBindings.findChildViewById(rootView, id);
      if (orderCreatetime == null) {
        break missingId;
      }

      id = R.id.order_date_time;
      TextView orderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderDateTime == null) {
        break missingId;
      }

      id = R.id.order_ordernum;
      TextView orderOrdernum = ViewBindings.findChildViewById(rootView, id);
      if (orderOrdernum == null) {
        break missingId;
      }

      id = R.id.order_planname;
      TextView orderPlanname = ViewBindings.findChildViewById(rootView, id);
      if (orderPlanname == null) {
        break missingId;
      }

      id = R.id.order_status_state;
      TextView orderStatusState = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusState == null) {
        break missingId;
      }

      id = R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.send_esim_code;
      TextView sendEsimCode = ViewBindings.findChildViewById(rootView, id);
      if (sendEsimCode == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast needs the layout root
      // to be a CardView and throws ClassCastException otherwise.
      return new ItemOrderBinding((CardView) rootView, cutLine, getEsimCode, itemOrderCancel,
          itemOrderEcode, itemOrderInstall, itemOrderLayout, itemOrderQr, itemRepay, orderCreatetime,
          orderDateTime, orderOrdernum, orderPlanname, orderStatusState, paymentStatus,
          sendEsimCode, tips, title);
    }
    // getResourceName returns the package:type/name form, so the message names the ID in full.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
