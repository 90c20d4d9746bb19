/*
 * Inflates activity_policy and exposes its root and the html_tv text view, which the screen fills
 * through policyContent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The policy screen's views.
 */
public final class PolicyBinding implements ViewBinding {
    public final View rootView;
    public final TextView policyContent;

    private PolicyBinding(View root) {
        rootView = root;
        policyContent = root.findViewById(R.id.html_tv);
    }

    public static PolicyBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root comes back
        // unattached.
        return inflate(inflater, null, false);
    }

    public static PolicyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a parent lets the root's XML layout params resolve against it, even when
        // attachToParent is false.
        return new PolicyBinding(inflater.inflate(R.layout.activity_policy, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
