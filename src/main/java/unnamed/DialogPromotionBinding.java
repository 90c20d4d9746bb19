/*
 * Binds the dialog_promotion layout to typed fields. inflate builds the view tree and passes it to
 * bind, which looks up the background, close and details ImageViews by id and wraps them with the
 * root ConstraintLayout. A missing child makes bind throw an exception that names that resource,
 * so a caller gets either a complete binding or none.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed access to the views of the dialog_promotion layout.
 */
public final class DialogPromotionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final ImageView toDetails;

  public DialogPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogBg,
      @NonNull ImageView dialogClose, @NonNull ImageView toDetails) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogClose = dialogClose;
    this.toDetails = toDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still takes layout params from parent; the root is added
    // manually only when asked. A null parent with attachToParent true would throw at addView.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // and the exception below reports that name.
    missingId: {
      id = R.id.dialog_bg;
      ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.to_details;
      ImageView toDetails = ViewBindings.findChildViewById(rootView, id);
      if (toDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new DialogPromotionBinding((ConstraintLayout) rootView, dialogBg, dialogClose,
          toDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
