/*
 * Binds the card query screen: a card number input, the result list, and the query and scan
 * controls. inflate creates activity_query_card with no parent, the constructor resolves each view
 * once by id, and getRoot hands back the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_query_card layout.
 */
public final class ActivityQueryCardBinding implements ViewBinding {
    public final View rootView;
    public final EditText cardInput;
    public final RecyclerView cardList;
    public final View queryButton;
    public final View scanButton;

    private ActivityQueryCardBinding(View root) {
        rootView = root;
        cardInput = root.findViewById(R.id.frag_edit_card_num);
        cardList = root.findViewById(R.id.frag_card_list_rc);
        // The query and scan controls are kept as plain View, which is enough for click listeners;
        // any text or image call needs a cast.
        queryButton = root.findViewById(R.id.frag_query_btn);
        scanButton = root.findViewById(R.id.frag_query_scan);
    }

    public static ActivityQueryCardBinding inflate(LayoutInflater inflater) {
        return new ActivityQueryCardBinding(inflater.inflate(R.layout.activity_query_card, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
