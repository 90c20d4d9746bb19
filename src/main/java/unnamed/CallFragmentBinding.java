/*
 * Gives typed, final access to the views of the call_fragment layout so callers skip repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when every lookup
 * succeeds. The keyboard_layout child is wrapped in its own nested DialerViewBinding. A missing
 * view stops binding with a NullPointerException naming that view's resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is set once in the constructor from a view found under rootView and never changes
 * afterwards.
 */
public final class CallFragmentBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout balanceNot;
    @NonNull
    public final ImageView dialToContacts;
    @NonNull
    public final ImageView icon;
    /**
     * Unlike the other fields this is a nested binding, not a view; its root is the child with id
     * keyboard_layout.
     */
    @NonNull
    public final DialerViewBinding keyboardLayout;
    @NonNull
    public final ImageView noticeClose;
    @NonNull
    public final RelativeLayout recordControlTag;
    /**
     * Typed as a plain View because bind never casts this child to a narrower type.
     */
    @NonNull
    public final View recordCutLine;
    @NonNull
    public final RecyclerView recordListRv;
    @NonNull
    public final RelativeLayout recordListTitle;

    public CallFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout balanceNot, @NonNull ImageView dialToContacts, @NonNull ImageView icon, @NonNull DialerViewBinding keyboardLayout, @NonNull ImageView noticeClose, @NonNull RelativeLayout recordControlTag, @NonNull View recordCutLine, @NonNull RecyclerView recordListRv, @NonNull RelativeLayout recordListTitle) {
        this.rootView = rootView;
        this.balanceNot = balanceNot;
        this.dialToContacts = dialToContacts;
        this.icon = icon;
        this.keyboardLayout = keyboardLayout;
        this.noticeClose = noticeClose;
        this.recordControlTag = recordControlTag;
        this.recordCutLine = recordCutLine;
        this.recordListRv = recordListRv;
        this.recordListTitle = recordListTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // bind casts the root it receives to RelativeLayout, so a root of any other type fails
        // there with a ClassCastException.
        return this.rootView;
    }

    @NonNull
    public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the inflater applies no parent layout parameters
        // to the root.
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CallFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand, so the value passed to bind
        // is always the layout root and never the parent; passing attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.call_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CallFragmentBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.balance_not;
        // After each successful lookup id is reassigned before the next one, so when a lookup
        // fails id still holds the id that was not found; a view of the wrong type throws
        // ClassCastException instead of the missing-view error.
        RelativeLayout balanceNot = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (balanceNot != null) {
            id = R.id.dial_to_contacts;
            ImageView dialToContacts = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialToContacts != null) {
                id = R.id.icon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (icon != null) {
                    id = R.id.keyboard_layout;
                    View keyboardLayout = ViewBindings.findChildViewById(rootView, id);
                    if (keyboardLayout != null) {
                        // The nested binding is built before the later lookups, so a view missing
                        // inside keyboard_layout is reported by DialerViewBinding.bind before
                        // anything after it here is checked.
                        DialerViewBinding bind = DialerViewBinding.bind(keyboardLayout);
                        id = R.id.notice_close;
                        ImageView noticeClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (noticeClose != null) {
                            id = R.id.record_control_tag;
                            RelativeLayout recordControlTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (recordControlTag != null) {
                                id = R.id.record_cut_line;
                                View recordCutLine = ViewBindings.findChildViewById(rootView, id);
                                if (recordCutLine != null) {
                                    id = R.id.record_list_rv;
                                    RecyclerView recordListRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recordListRv != null) {
                                        id = R.id.record_list_title;
                                        RelativeLayout recordListTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (recordListTitle != null) {
                                            // The only place a binding is created, reached only
                                            // when all nine lookups return a view.
                                            return new CallFragmentBinding((RelativeLayout) rootView, balanceNot, dialToContacts, icon, bind, noticeClose, recordControlTag, recordCutLine, recordListRv, recordListTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric id into its
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
