/*
 * Inflates activity_esim_plan without a parent and keeps the root plus two of its children, each
 * looked up by id once when the binding is built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import net.obmelin.R;

/**
 * Binding for the activity_esim_plan layout.
 */
public final class EsimPlanBinding implements ViewBinding {
    public final View rootView;
    public final View myEsimBtn;
    public final ImageView planImg;

    private EsimPlanBinding(View root) {
        rootView = root;
        myEsimBtn = root.findViewById(R.id.my_esim_layout);
        planImg = root.findViewById(R.id.img);
    }

    public static EsimPlanBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not applied until it is attached,
        // for example by setContentView.
        return new EsimPlanBinding(inflater.inflate(R.layout.activity_esim_plan, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
