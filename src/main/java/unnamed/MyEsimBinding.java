/*
 * Wraps the inflated activity_my_esim layout and finds its RecyclerView once, so callers get both
 * the root to show and the list to attach an adapter to.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_my_esim layout.
 */
public final class MyEsimBinding implements ViewBinding {
    public final View rootView;
    public final RecyclerView esimList;

    private MyEsimBinding(View root) {
        rootView = root;
        esimList = root.findViewById(R.id.my_esim_rc);
    }

    public static MyEsimBinding inflate(LayoutInflater inflater) {
        // No parent is passed and nothing is attached, so the caller must place the root itself,
        // and any layout params on the root element are not resolved against a parent.
        return new MyEsimBinding(inflater.inflate(R.layout.activity_my_esim, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
