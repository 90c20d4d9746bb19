package unnamed;

import android.view.View;

/**
 * No-op ViewListener; subclass it and override only the callbacks you need.
 */
public class EmptyViewListener implements ViewListener {
    @Override
    public void onViewAttached(@NonNull2 View view) {

    }

    @Override
    public void onViewDetached(@NonNull2 View view) {

    }

    @Override
    public void onViewRecycled(@NonNull2 View view) {

    }
}
