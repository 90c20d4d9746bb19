package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the permission_tip_layout include: the name of a permission being asked for and
 * why it is needed.
 */
public final class PermissionTipBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvName;
    public final TextView tvTips;

    private PermissionTipBinding(View root) {
        rootView = root;
        tvName = root.findViewById(R.id.permission_name);
        tvTips = root.findViewById(R.id.permission_content);
    }

    public static PermissionTipBinding bind(View root) {
        return new PermissionTipBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
