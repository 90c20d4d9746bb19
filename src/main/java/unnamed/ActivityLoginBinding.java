/*
 * Inflates the login layout and looks up its agreement box, tab group, phone and email sections,
 * inputs and password toggle. It also finds the privacy, agreement, forgot-password, register and
 * login buttons. All lookups are plain findViewById with no check, so an id missing from the
 * layout leaves that field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * The login screen's views.
 */
public final class ActivityLoginBinding implements ViewBinding {
    public final View rootView;
    public final CheckBox agreeCheckBox;
    public final RadioGroup loginTabGroup;
    public final View phoneSection;
    public final View emailSection;
    public final View tabBackground;
    public final TextView countryCodeView;
    public final EditText phoneInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    public final ImageView passwordToggleButton;
    public final TextView privacyButton;
    public final TextView userAgreementView;
    public final TextView forgetPasswordButton;
    public final TextView registerButton;
    public final TextView loginButton;

    private ActivityLoginBinding(View root) {
        rootView = root;
        agreeCheckBox = root.findViewById(R.id.login_check);
        // The tab group id here is tabs_layout, while the forgotten-password binding reads
        // register_select.
        loginTabGroup = root.findViewById(R.id.tabs_layout);
        phoneSection = root.findViewById(R.id.phone_edit_layotu);
        emailSection = root.findViewById(R.id.email_edit_layotu);
        tabBackground = root.findViewById(R.id.tab_lay);
        // tv_code differs from the m_tv_code that the forgotten-password binding uses for its
        // countryCodeView.
        countryCodeView = root.findViewById(R.id.tv_code);
        phoneInput = root.findViewById(R.id.m_et_phone);
        emailInput = root.findViewById(R.id.email_ed);
        passwordInput = root.findViewById(R.id.m_password_register_phone);
        passwordToggleButton = root.findViewById(R.id.iv_password);
        privacyButton = root.findViewById(R.id.tv_privacy_policy);
        userAgreementView = root.findViewById(R.id.xieyi_text);
        forgetPasswordButton = root.findViewById(R.id.m_tv_forget_password);
        registerButton = root.findViewById(R.id.m_tv_register);
        loginButton = root.findViewById(R.id.m_button_login);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent makes the inflater return the parent, so rootView and every lookup
        // refer to the parent's tree rather than the login layout alone.
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
