/*
 * Inflates activity_instructions without a parent and looks up the text, the agree and close
 * buttons and the included permission tip once. The nested PermissionTipBinding is rooted at the
 * view with id permission_tip.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_instructions layout.
 */
public final class InstructionsBinding implements ViewBinding {
    public final View rootView;
    public final TextView tvContent;
    public final View btnAgree;
    public final View btnClose;
    public final PermissionTipBinding permissionTip;

    private InstructionsBinding(View root) {
        rootView = root;
        tvContent = root.findViewById(R.id.instruct_tv);
        btnAgree = root.findViewById(R.id.confirm_btn);
        btnClose = root.findViewById(R.id.refuse_btn);
        permissionTip = PermissionTipBinding.bind(root.findViewById(R.id.permission_tip));
    }

    public static InstructionsBinding inflate(LayoutInflater inflater) {
        return new InstructionsBinding(inflater.inflate(R.layout.activity_instructions, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
