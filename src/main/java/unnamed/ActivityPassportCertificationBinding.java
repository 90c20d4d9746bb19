/*
 * Binds the passport certification screen: the passport image, the name and number texts and the
 * submit control. inflate creates activity_passport_certification with no parent, and the
 * constructor looks each view up once by id. getRoot returns the tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_passport_certification layout.
 */
public final class ActivityPassportCertificationBinding implements ViewBinding {
    public final View rootView;
    public final ImageView ivPassport;
    public final TextView tvName;
    public final TextView tvPassportNumber;
    public final TextView btnSubmit;

    private ActivityPassportCertificationBinding(View root) {
        rootView = root;
        // The ids differ from the field names: the image is R.id.img, the passport number is
        // R.id.identity_number and the submit control is confirm_btn, typed here as a TextView.
        ivPassport = root.findViewById(R.id.img);
        tvName = root.findViewById(R.id.tv_name);
        tvPassportNumber = root.findViewById(R.id.identity_number);
        btnSubmit = root.findViewById(R.id.confirm_btn);
    }

    public static ActivityPassportCertificationBinding inflate(LayoutInflater inflater) {
        return new ActivityPassportCertificationBinding(inflater.inflate(R.layout.activity_passport_certification, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
