/*
 * Binds the contact screen's add icon, search field, contact list, letter side bar and letter
 * hint. Both inflate paths inflate detached and may add the root to the parent. Both end in bind,
 * which resolves the ids in a loop before casting each result to its field type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obmelin.R;
import net.obmelin.view.countrypicker.SideBar;

/**
 * Binding for the activity_contacts layout.
 */
public final class ActivityContactsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final SideBar sideBar;
    @NonNull
    public final TextView letterHint;

    public ActivityContactsBinding(@NonNull LinearLayout rootView, @NonNull ImageView addButton, @NonNull EditText searchInput, @NonNull RecyclerView contactList, @NonNull SideBar sideBar, @NonNull TextView letterHint) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.searchInput = searchInput;
        this.contactList = contactList;
        this.sideBar = sideBar;
        this.letterHint = letterHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the inflated root; a true attachToParent then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactsBinding bind(@NonNull View rootView) {
        // Array order drives the casts below: contact_add is the add icon, contacts_search_ed the
        // search field, contacts_search the list, side the side bar and tv_letter the hint. Moving
        // an id shifts it onto another cast.
        int[] ids = {R.id.contact_add, R.id.contacts_search_ed, R.id.contacts_search, R.id.side, R.id.tv_letter};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Thrown on the first missing id, so later ones are not looked up.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // A view whose type differs from its slot, or a root that is not a LinearLayout, fails
        // here with a ClassCastException.
        return new ActivityContactsBinding((LinearLayout) rootView, (ImageView) views[0], (EditText) views[1], (RecyclerView) views[2], (SideBar) views[3], (TextView) views[4]);
    }
}
