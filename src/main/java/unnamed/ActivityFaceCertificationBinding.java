/*
 * Inflates the face-certification layout with no parent and exposes only its root, so any child
 * views must be found on rootView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_face_certification layout.
 */
public final class ActivityFaceCertificationBinding implements ViewBinding {
    public final View rootView;

    private ActivityFaceCertificationBinding(View root) {
        rootView = root;
    }

    public static ActivityFaceCertificationBinding inflate(LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are dropped at inflation.
        return new ActivityFaceCertificationBinding(inflater.inflate(R.layout.activity_face_certification, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
