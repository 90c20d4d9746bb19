/*
 * Inflates the help layout with no parent and keeps six support entries as plain Views, which is
 * enough to attach click listeners to each.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_help layout.
 */
public final class ActivityHelpBinding implements ViewBinding {
    public final View rootView;
    public final View companyTel;
    public final View outCompanyTel;
    public final View outCompanyTelHk1;
    public final View outCompanyTelHk2;
    public final View whatsApp;
    public final View onlineService;

    /**
     * Each lookup is unchecked; an id the layout lacks leaves its field null and fails only when
     * that field is used.
     */
    private ActivityHelpBinding(View root) {
        rootView = root;
        companyTel = root.findViewById(R.id.support_china);
        outCompanyTel = root.findViewById(R.id.support_other);
        outCompanyTelHk1 = root.findViewById(R.id.support_hk1);
        outCompanyTelHk2 = root.findViewById(R.id.support_hk2);
        whatsApp = root.findViewById(R.id.what_layout);
        onlineService = root.findViewById(R.id.to_sever_layout);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        // A null parent drops the root's layout_ attributes.
        return new ActivityHelpBinding(inflater.inflate(R.layout.activity_help, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
