/*
 * Holds typed references to the dial pad screen's views. inflate builds the layout and passes it
 * to bind, which looks up each required child by id and throws as soon as one is missing, so every
 * field of a finished binding is set. The constructor only stores what bind found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obmelin.R;
import net.obmelin.view.weight.KeyPadBordView;
import net.obmelin.view.weight.KeyPadEditView;

/**
 * Binding for the dialpad_layout_dtml layout: the VoIP account bar, the number field and the keypad.
 */
public final class DialerViewBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the passed view to LinearLayout, so the layout's root must be
     * one.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView accountNumber;
    @NonNull
    public final TextView balanceNum;
    @NonNull
    public final TextView callFragmentRateBtn;
    @NonNull
    public final TextView callFragmentBussBtn;
    @NonNull
    public final KeyPadEditView etKey;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final KeyPadBordView keyboardView;
    @NonNull
    public final ImageView ivCall;

    public DialerViewBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNumber, @NonNull TextView balanceNum, @NonNull TextView callFragmentRateBtn, @NonNull TextView callFragmentBussBtn, @NonNull KeyPadEditView etKey, @NonNull ImageView ivDelete, @NonNull KeyPadBordView keyboardView, @NonNull ImageView ivCall) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.balanceNum = balanceNum;
        this.callFragmentRateBtn = callFragmentRateBtn;
        this.callFragmentBussBtn = callFragmentBussBtn;
        this.etKey = etKey;
        this.ivDelete = ivDelete;
        this.keyboardView = keyboardView;
        this.ivCall = ivCall;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because the view is added to it by
     * hand.
     */
    @NonNull
    public static DialerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added separately, so parent still supplies its
        // layout params while attaching stays a separate step. The binding returned is the same
        // either way.
        View root = inflater.inflate(R.layout.dialpad_layout_dtml, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialerViewBinding bind(@NonNull View rootView) {
        // The order of ids fixes each view's index in views, and the constructor call below reads
        // them back by those indexes. An id added or moved here must be matched in the casts.
        int[] ids = {R.id.account_number, R.id.balance_num, R.id.call_fragment_rate_btn, R.id.call_fragment_buss_btn, R.id.et_key, R.id.iv_delete, R.id.keyboardView, R.id.iv_call};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // A missing id stops binding at once, with its resource name in the message, instead
            // of leaving a null field.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast assumes the view found under that id has the matching class; a different
        // widget type in the layout throws ClassCastException here.
        return new DialerViewBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3], (KeyPadEditView) views[4], (ImageView) views[5], (KeyPadBordView) views[6], (ImageView) views[7]);
    }
}
