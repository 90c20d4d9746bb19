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

/**
 * View binding for activity_record_detail. Every view is required, and bind throws if any one is
 * absent.
 */
public final class RecordDetailBinding implements dw7 {
  @fz4
  public final LinearLayout rootView;

  @fz4
  public final TextView addBtn;

  @fz4
  public final ImageView back;

  @fz4
  public final View centerDot;

  @fz4
  public final TextView contactName;

  @fz4
  public final CircleImageView icon;

  @fz4
  public final PermissionTipBinding permissionTip;

  @fz4
  public final RecyclerView recordDetailRc;

  @fz4
  public final ImageView recordToCallImg;

  public RecordDetailBinding(@fz4 LinearLayout rootView, @fz4 TextView addBtn,
      @fz4 ImageView back, @fz4 View centerDot, @fz4 TextView contactName,
      @fz4 CircleImageView icon, @fz4 PermissionTipBinding permissionTip,
      @fz4 RecyclerView recordDetailRc, @fz4 ImageView recordToCallImg) {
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
  @fz4
  public LinearLayout getRoot() {
    return rootView;
  }

  @fz4
  public static RecordDetailBinding inflate(@fz4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @fz4
  public static RecordDetailBinding inflate(@fz4 LayoutInflater inflater,
      @r05 ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. With true, inflate would return the parent rather than
    // the new root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_record_detail, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @fz4
  public static RecordDetailBinding bind(@fz4 View rootView) {
    // id keeps the last ID looked up, so after a break the error message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.add_btn;
      TextView addBtn = ew7.a(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ew7.a(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_dot;
      View centerDot = ew7.a(rootView, id);
      if (centerDot == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ew7.a(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ew7.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.permission_tip;
      // permission_tip is an included layout, so it gets its own nested binding.
      View permissionTip = ew7.a(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }
      PermissionTipBinding binding_permissionTip = PermissionTipBinding.bind(permissionTip);

      id = R.id.record_detail_rc;
      RecyclerView recordDetailRc = ew7.a(rootView, id);
      if (recordDetailRc == null) {
        break missingId;
      }

      id = R.id.record_to_call_img;
      ImageView recordToCallImg = ew7.a(rootView, id);
      if (recordToCallImg == null) {
        break missingId;
      }

      // The root of the layout must be a LinearLayout, or this cast fails.
      return new RecordDetailBinding((LinearLayout) rootView, addBtn, back, centerDot, contactName,
          icon, binding_permissionTip, recordDetailRc, recordToCallImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
