/*
 * Supplies a label string computed with the given Android Context.
 */
package unnamed;

import android.content.Context;

public interface LabelProvider {
    String getLabel(Context pContext);
}
