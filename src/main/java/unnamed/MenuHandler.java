/*
 * Callback contract for an options menu: implementers must create the menu and handle item
 * selection, while the prepare and close steps do nothing by default.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface MenuHandler {
    void createMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater);
    default void prepareMenu(@NonNull Menu menu) {}
    boolean selectMenuItem(@NonNull MenuItem menuItem);
    default void closeMenu(@NonNull Menu menu) {}
}
