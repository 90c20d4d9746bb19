/*
 * Holds typed references to the views of an eSIM check dialog layout: a ConstraintLayout root with
 * two image views and four text views. Both inflate overloads build the layout and pass it to
 * bind, which looks up each child by ID in a fixed order. The holder is built only when all six
 * are found; otherwise bind throws, naming the first missing ID.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckEsimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView dialogDataBtn;

  @NonNull
  public final TextView dialogEsim;

  @NonNull
  public final TextView dialogEsimBtn;

  @NonNull
  public final ImageView dialogTopIcon;

  @NonNull
  public final TextView textCheckEsim;

  public DialogCheckEsimBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogClose,
      @NonNull TextView dialogDataBtn, @NonNull TextView dialogEsim,
      @NonNull TextView dialogEsimBtn, @NonNull ImageView dialogTopIcon,
      @NonNull TextView textCheckEsim) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.dialogDataBtn = dialogDataBtn;
    this.dialogEsim = dialogEsim;
    this.dialogEsimBtn = dialogEsimBtn;
    this.dialogTopIcon = dialogTopIcon;
    this.textCheckEsim = textCheckEsim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckEsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckEsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent supply layout params
    // without adding the view yet. Any attaching happens on the next line, so the value returned
    // is always the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_check_esim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckEsimBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump past the constructor. id always holds the ID
    // just looked up, so after a break it names the first missing view: if dialog_esim_btn is
    // absent, three lookups succeed and the error names dialog_esim_btn.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.dialog_data_btn;
      TextView dialogDataBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogDataBtn == null) {
        break missingId;
      }

      id = R.id.dialog_esim;
      TextView dialogEsim = ViewBindings.findChildViewById(rootView, id);
      if (dialogEsim == null) {
        break missingId;
      }

      id = R.id.dialog_esim_btn;
      TextView dialogEsimBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogEsimBtn == null) {
        break missingId;
      }

      id = R.id.dialog_top_icon;
      ImageView dialogTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopIcon == null) {
        break missingId;
      }

      id = R.id.text_check_esim;
      TextView textCheckEsim = ViewBindings.findChildViewById(rootView, id);
      if (textCheckEsim == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new DialogCheckEsimBinding((ConstraintLayout) rootView, dialogClose, dialogDataBtn,
          dialogEsim, dialogEsimBtn, dialogTopIcon, textCheckEsim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
