/*
 * Inflates activity_splash and keeps the view with id no_network_text as btnRestart, the only view
 * this binding exposes besides the root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_splash layout.
 */
public final class SplashBinding implements ViewBinding {
    public final View rootView;
    public final View btnRestart;

    private SplashBinding(View root) {
        rootView = root;
        btnRestart = root.findViewById(R.id.no_network_text);
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        // The root is not attached to a parent, so the caller sets it as the screen's content.
        return new SplashBinding(inflater.inflate(R.layout.activity_splash, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
