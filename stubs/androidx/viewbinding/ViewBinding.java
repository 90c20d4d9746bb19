/*
 * Stand-in for androidx.viewbinding (not served on Maven Central): the interface that the
 * checked-in and hand-written *Binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
