/*
 * Binds the visitor contact form: name, phone and e-mail inputs, a back control and a submit
 * control. inflate creates activity_visitor_call_way with no parent, and the constructor resolves
 * each view once by id. getRoot returns the tree for the activity to show.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Typed access to the views of the activity_visitor_call_way layout.
 */
public final class ActivityVisitorCallWayBinding implements ViewBinding {
    public final View rootView;
    public final EditText etName;
    public final EditText etPhone;
    public final EditText etEmail;
    public final View ivBack;
    public final View btnSubmit;

    private ActivityVisitorCallWayBinding(View rootView) {
        this.rootView = rootView;
        // The inputs are visitor_name_ed, visitor_phone_ed and visitor_email_ed. Their text is
        // read from these EditText fields when the form is submitted.
        this.etName = rootView.findViewById(R.id.visitor_name_ed);
        this.etPhone = rootView.findViewById(R.id.visitor_phone_ed);
        this.etEmail = rootView.findViewById(R.id.visitor_email_ed);
        // Back and submit are plain View (ids back and submit), enough for click listeners.
        this.ivBack = rootView.findViewById(R.id.back);
        this.btnSubmit = rootView.findViewById(R.id.submit);
    }

    @NonNull
    public static ActivityVisitorCallWayBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityVisitorCallWayBinding(inflater.inflate(R.layout.activity_visitor_call_way, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
