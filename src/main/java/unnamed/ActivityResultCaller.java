/*
 * Declares the two ways a caller registers an activity-result contract with a callback and gets
 * back a launcher that takes the contract's input type I.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import org.jetbrains.annotations.NotNull;

/**
 * Registers callbacks for the results of launched activities.
 */
public interface ActivityResultCaller {

    @NotNull
    <I, O> ActivityResultLauncher<I> registerForActivityResult(@NotNull ActivityResultContract<I, O> contract, @NotNull ActivityResultCallback<O> callback);

    /**
     * Same as the first overload, but the registration goes to the given ActivityResultRegistry.
     */
    @NotNull
    <I, O> ActivityResultLauncher<I> registerForActivityResult(@NotNull ActivityResultContract<I, O> contract, @NotNull ActivityResultRegistry registry, @NotNull ActivityResultCallback<O> callback);
}
