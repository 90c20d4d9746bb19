/*
 * Binds the order list screen: a title bar, a SmartRefreshLayout and the RecyclerView of orders.
 * inflate creates the activity_order layout with no parent, the constructor resolves each view
 * once by id, and getRoot returns the whole tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.obmelin.R;

/**
 * Binding for the activity_order layout.
 */
public final class ActivityOrderBinding implements ViewBinding {
    public final View rootView;
    public final IncludeTitleBinding toolbar;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityOrderBinding(View root) {
        rootView = root;
        // The title_bar view is an included layout. It is passed to IncludeTitleBinding.bind and
        // the result is kept as toolbar, so the title's inner views are reached through that
        // binding.
        toolbar = IncludeTitleBinding.bind(root.findViewById(R.id.title_bar));
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.order_rv);
    }

    public static ActivityOrderBinding inflate(LayoutInflater inflater) {
        return new ActivityOrderBinding(inflater.inflate(R.layout.activity_order, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
