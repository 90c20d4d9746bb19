package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import net.obmelin.R;

/**
 * Asks a logged-out user to buy as a visitor or to log in to an account.
 */
public class LoginDialog extends AlertDialog {

    /**
     * The two choices.
     */
    public interface Listener {
        void onVisitorLogin();

        void onAccountLogin();
    }

    public LoginDialog(Context context, Listener listener) {
        super(context);
        setMessage(context.getString(R.string.not_login));
        setButton(BUTTON_POSITIVE, context.getString(R.string.visitor_buy), (d, which) -> listener.onVisitorLogin());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.log_in_buy), (d, which) -> listener.onAccountLogin());
    }
}
