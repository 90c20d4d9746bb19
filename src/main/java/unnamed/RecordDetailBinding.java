/*
 * Binds the record detail layout by holding typed references to its root LinearLayout and eight
 * child views, one of them a nested PermissionTipBinding. inflate builds the layout and passes its
 * root to bind. bind looks up each required child by id and builds the binding only if every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addBtn;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View centerDot;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final PermissionTipBinding permissionTip;

  @NonNull
  public final RecyclerView recordDetailRc;

  @NonNull
  public final ImageView recordToCallImg;

  public RecordDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addBtn,
      @NonNull ImageView back, @NonNull View centerDot, @NonNull TextView contactName,
      @NonNull CircleImageView icon, @NonNull PermissionTipBinding permissionTip,
      @NonNull RecyclerView recordDetailRc, @NonNull ImageView recordToCallImg) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.back = back;
    this.centerDot = centerDot;
    this.contactName = contactName;
    this.icon = icon;
    this.permissionTip = permissionTip;
    this.recordDetailRc = recordDetailRc;
    this.recordToCallImg = recordToCallImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given at construction, which is the layout's top-level view.
    return rootView;
  }

  @NonNull
  public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the root by hand, so bind always receives
    // the inflated root itself. If attachToParent is true, parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDetailBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. The only
    // normal exit is the return inside.
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_dot;
      View centerDot = ViewBindings.findChildViewById(rootView, id);
      if (centerDot == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      // Found as a plain View and then wrapped by PermissionTipBinding.bind into a nested binding
      // for the included layout.
      View permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }
      PermissionTipBinding binding_permissionTip = PermissionTipBinding.bind(permissionTip);

      id = R.id.record_detail_rc;
      RecyclerView recordDetailRc = ViewBindings.findChildViewById(rootView, id);
      if (recordDetailRc == null) {
        break missingId;
      }

      id = R.id.record_to_call_img;
      ImageView recordToCallImg = ViewBindings.findChildViewById(rootView, id);
      if (recordToCallImg == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type throws ClassCastException here,
      // even after every child was found.
      return new RecordDetailBinding((LinearLayout) rootView, addBtn, back, centerDot, contactName,
          icon, binding_permissionTip, recordDetailRc, recordToCallImg);
    }
    // Turns the numeric id into its resource name so the message names the missing view. For
    // example, a missing back view reports the name of R.id.back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
