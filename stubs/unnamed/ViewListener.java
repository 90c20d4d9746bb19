// Stand-in for the view-lifecycle listener interface of an unidentified library, which EmptyViewListener implements.
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewListener {
    void onViewAttached(@NonNull View view);

    void onViewDetached(@NonNull View view);

    void onViewRecycled(@NonNull View view);
}
