/*
 * Inflates the register layout and picks out, by findViewById, the tab group, the phone and email
 * sections, the code, phone, email and captcha inputs, and the send-code and next buttons. Fields
 * for ids missing from that layout stay null, and no lookup throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The forgotten-password screen's views: the register layout without the agreement row.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
    public final View rootView;
    public final RadioGroup tabGroup;
    public final View phoneSection;
    public final View emailSection;
    public final View backgroundView;
    public final View tabDivider;
    public final TextView countryCodeView;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText captchaInput;
    public final TextView sendCodeButton;
    public final TextView nextButton;

    private ActivityForgetPasswordBinding(View root) {
        rootView = root;
        // The tab group uses register_select, not the tabs_layout id that the login binding reads.
        tabGroup = root.findViewById(R.id.register_select);
        phoneSection = root.findViewById(R.id.phone_edit_layotu);
        emailSection = root.findViewById(R.id.email_edit_layotu);
        backgroundView = root.findViewById(R.id.tab_lay);
        tabDivider = root.findViewById(R.id.login_bottom_layout);
        // The country code comes from m_tv_code here, while the login binding reads tv_code.
        countryCodeView = root.findViewById(R.id.m_tv_code);
        phoneInput = root.findViewById(R.id.m_et_phone);
        emailInput = root.findViewById(R.id.email_ed);
        // captchaInput uses the same edOTP id as the delete-account code field.
        captchaInput = root.findViewById(R.id.edOTP);
        sendCodeButton = root.findViewById(R.id.tv_send_otp);
        nextButton = root.findViewById(R.id.next_btn);
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityForgetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, the inflater returns the parent, so rootView and every lookup
        // then refer to the parent's tree.
        return new ActivityForgetPasswordBinding(inflater.inflate(R.layout.activity_register, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
