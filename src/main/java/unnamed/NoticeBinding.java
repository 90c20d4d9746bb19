/*
 * Inflates activity_notice2 and finds its notice RecyclerView once, giving callers the root view
 * and the list to attach an adapter to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_notice2 layout.
 */
public final class NoticeBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView noticeList;

    private NoticeBinding(View root) {
        rootView = root;
        noticeList = root.findViewById(R.id.notice_rc);
    }

    public static NoticeBinding inflate(LayoutInflater inflater) {
        // Nothing is attached to a parent, so the caller must place the returned root, for example
        // as an activity's content view.
        return new NoticeBinding(inflater.inflate(R.layout.activity_notice2, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
