package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.obmelin.R;

/**
 * Typed access to the views of the dialog_promotion layout.
 */
public final class DialogPromotionBinding implements dw7 {
  @fz4
  public final ConstraintLayout rootView;

  @fz4
  public final ImageView dialogBg;

  @fz4
  public final ImageView dialogClose;

  @fz4
  public final ImageView toDetails;

  public DialogPromotionBinding(@fz4 ConstraintLayout rootView, @fz4 ImageView dialogBg,
      @fz4 ImageView dialogClose, @fz4 ImageView toDetails) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogClose = dialogClose;
    this.toDetails = toDetails;
  }

  @Override
  @fz4
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @fz4
  public static DialogPromotionBinding inflate(@fz4 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @fz4
  public static DialogPromotionBinding inflate(@fz4 LayoutInflater inflater,
      @r05 ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the layout's own root; inflating with attach would
    // return the parent instead.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @fz4
  public static DialogPromotionBinding bind(@fz4 View rootView) {
    int id;
    // Each lookup records its id before the null check, so the error names the first missing view.
    missingId: {
      id = R.id.dialog_bg;
      ImageView dialogBg = ew7.a(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ew7.a(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.to_details;
      ImageView toDetails = ew7.a(rootView, id);
      if (toDetails == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new DialogPromotionBinding((ConstraintLayout) rootView, dialogBg, dialogClose,
          toDetails);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
