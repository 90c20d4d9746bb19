/*
 * Binds the registration screen: a phone/e-mail tab group with one input layout per tab, the
 * verification code input and send control, the agreement check box, policy links and the register
 * button. The inflate overloads end in the three-argument one, which inflates activity_register,
 * and the constructor resolves every view once by id. getRoot returns the inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The register screen's views.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    public final View rootView;
    public final CheckBox agreeCheckBox;
    public final RadioGroup tabGroup;
    public final View phoneLayout;
    public final View emailLayout;
    public final View loginBackground;
    public final TextView countryCodeText;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText codeInput;
    public final TextView sendCodeButton;
    public final TextView privacyPolicyText;
    public final TextView userAgreementText;
    public final TextView registerButton;

    private ActivityRegisterBinding(View root) {
        rootView = root;
        agreeCheckBox = root.findViewById(R.id.login_check);
        // tabGroup is a RadioGroup. Listening for its checked change is the way to tell which of
        // phoneLayout and emailLayout is current.
        tabGroup = root.findViewById(R.id.register_select);
        phoneLayout = root.findViewById(R.id.phone_edit_layotu);
        emailLayout = root.findViewById(R.id.email_edit_layotu);
        // loginBackground is the view with id tab_lay, and countryCodeText is m_tv_code. Field
        // names and ids do not match, so ids decide which view is bound.
        loginBackground = root.findViewById(R.id.tab_lay);
        countryCodeText = root.findViewById(R.id.m_tv_code);
        phoneInput = root.findViewById(R.id.m_et_phone);
        emailInput = root.findViewById(R.id.email_ed);
        // The code input is edOTP and its send control tv_send_otp, typed as TextView so its label
        // can be changed in place.
        codeInput = root.findViewById(R.id.edOTP);
        sendCodeButton = root.findViewById(R.id.tv_send_otp);
        privacyPolicyText = root.findViewById(R.id.tv_privacy_policy);
        userAgreementText = root.findViewById(R.id.xieyi_text);
        registerButton = root.findViewById(R.id.next_btn);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach; the root's layout_ attributes are ignored until
        // the view joins a container.
        return inflate(inflater, null, false);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the inflater returns the parent, so rootView and every lookup
        // refer to the parent's tree.
        return new ActivityRegisterBinding(inflater.inflate(R.layout.activity_register, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
