/*
 * Fills the dialog's field with the given address and reports the trimmed text on confirm, or a
 * cancel on refuse. Neither button dismisses the dialog, so the listener has to close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import net.obmelin.R;

/**
 * Asks for the address that an order's eSIM code is mailed to.
 */
public class EmailDialog extends Dialog {

    public interface Listener {
        void onSend(String value);

        void cancel();
    }

    public EmailDialog(Context context, String email, Listener listener) {
        super(context);
        setContentView(R.layout.dialog_send_email_esim);
        EditText input = findViewById(R.id.email_ed);
        input.setText(email);
        findViewById(R.id.refuse_btn).setOnClickListener(v -> listener.cancel());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> listener.onSend(input.getText().toString().trim()));
    }
}
