/*
 * Binds the profile editor: the nickname field, the account text, the avatar and the save control.
 * Both inflate overloads end in the three-argument one, which inflates activity_profile and lets
 * the constructor resolve each view once by id. getRoot returns the inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The profile editor's views.
 */
public final class ActivityProfileBinding implements ViewBinding {
    public final View rootView;
    public final EditText etNickname;
    public final TextView tvAccount;
    public final ImageView ivAvatar;
    public final View btnSave;

    private ActivityProfileBinding(View root) {
        rootView = root;
        etNickname = root.findViewById(R.id.personinfo_edit);
        tvAccount = root.findViewById(R.id.account_number);
        ivAvatar = root.findViewById(R.id.head);
        btnSave = root.findViewById(R.id.confirm_btn);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach, so the root's layout_ attributes are
        // not applied until it is placed in a container.
        return inflate(inflater, null, false);
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, LayoutInflater returns the parent rather than the layout's
        // root. The lookups then search the parent's whole tree, and getRoot returns the parent.
        return new ActivityProfileBinding(inflater.inflate(R.layout.activity_profile, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
