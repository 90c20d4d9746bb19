/*
 * Wraps an already inflated title bar and looks up its back button, title and filter action by id
 * once. bind neither inflates nor checks anything, so in a layout without the filter id, tvFilter
 * is null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the layout_title_bar include: back button, title and an optional filter action.
 */
public final class IncludeTitleBinding implements ViewBinding {
    public final View rootView;
    public final View back;
    public final TextView viewTitle;
    public final TextView tvFilter;

    private IncludeTitleBinding(View root) {
        rootView = root;
        back = root.findViewById(R.id.back);
        viewTitle = root.findViewById(R.id.view_title);
        tvFilter = root.findViewById(R.id.tv_filter);
    }

    public static IncludeTitleBinding bind(View root) {
        return new IncludeTitleBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
