package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import net.obmelin.R;

public final class CallFragmentBinding implements ViewBinding {
    @NonNull2
    public final RelativeLayout rootView;
    @NonNull2
    public final RelativeLayout balanceNot;
    @NonNull2
    public final ImageView dialToContacts;
    @NonNull2
    public final ImageView icon;
    @NonNull2
    public final DialerViewBinding keyboardLayout;
    @NonNull2
    public final ImageView noticeClose;
    @NonNull2
    public final RelativeLayout recordControlTag;
    @NonNull2
    public final View recordCutLine;
    @NonNull2
    public final RecyclerView recordListRv;
    @NonNull2
    public final RelativeLayout recordListTitle;

    public CallFragmentBinding(@NonNull2 RelativeLayout rootView, @NonNull2 RelativeLayout balanceNot, @NonNull2 ImageView dialToContacts, @NonNull2 ImageView icon, @NonNull2 DialerViewBinding keyboardLayout, @NonNull2 ImageView noticeClose, @NonNull2 RelativeLayout recordControlTag, @NonNull2 View recordCutLine, @NonNull2 RecyclerView recordListRv, @NonNull2 RelativeLayout recordListTitle) {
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
    @NonNull2
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull2
    public static CallFragmentBinding inflate(@NonNull2 LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull2
    public static CallFragmentBinding inflate(@NonNull2 LayoutInflater inflater, @Nullable2 ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull2
    public static CallFragmentBinding bind(@NonNull2 View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = R.id.balance_not;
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
