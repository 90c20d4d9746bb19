/*
 * Callback contract through which a caller receives an activity's result code and data Intent.
 */
package net.obmelin.minmodel.update.utils;

import android.content.Intent;

public interface ActForResultCallback {
    /**
     * 接收result并处理
     */
    void onActivityResult(int resultCode, Intent data);
}
