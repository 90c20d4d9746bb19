/*
 * A ViewListener whose attach, detach and recycle callbacks do nothing, so a subclass can override
 * just the callbacks it needs.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

public class EmptyViewListener implements ViewListener {
    @Override
    public void onViewAttached(@NonNull View view) {

    }

    @Override
    public void onViewDetached(@NonNull View view) {

    }

    @Override
    public void onViewRecycled(@NonNull View view) {

    }
}
