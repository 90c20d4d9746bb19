/*
 * Inflates the notice layout with no parent and caches its refresh wrapper and notice list, looked
 * up by id without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.obmelin.R;

/**
 * Binding for the activity_notice layout.
 */
public final class ActivityNoticeBinding implements ViewBinding {
    public final View rootView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private ActivityNoticeBinding(View root) {
        rootView = root;
        // Both lookups return null for an id the layout lacks, and nothing here reports it.
        refreshLayout = root.findViewById(R.id.refresh_layout);
        recyclerView = root.findViewById(R.id.notice_rc);
    }

    public static ActivityNoticeBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied.
        return new ActivityNoticeBinding(inflater.inflate(R.layout.activity_notice, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
