/*
 * Inflates activity_main without a parent and keeps the fragment container, the bottom navigation
 * bar and the permission tip, all looked up once when the binding is built. The tip's binding is
 * rooted at the view with id permission_tip, as in InstructionsBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import net.obmelin.R;

/**
 * Binding for the activity_main layout: the tab fragments' container over the bottom bar.
 */
public final class MainBinding implements ViewBinding {
    public final View rootView;
    public final FrameLayout container;
    public final BottomNavigationBar bottomBar;
    public final PermissionTipBinding permissionTip;

    private MainBinding(View root) {
        rootView = root;
        container = root.findViewById(R.id.fragmentContent);
        bottomBar = root.findViewById(R.id.bottom_navigation);
        permissionTip = PermissionTipBinding.bind(root.findViewById(R.id.permission_tip));
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        return new MainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
