package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Registers callbacks for the results of launched activities.
 */
public interface ActivityResultCaller {

    @NotNull
    <I, O> ResultLauncher<I> registerForActivityResult(@NotNull ResultContract<I, O> contract, @NotNull ResultCallback<O> callback);

    @NotNull
    <I, O> ResultLauncher<I> registerForActivityResult(@NotNull ResultContract<I, O> contract, @NotNull ResultRegistry registry, @NotNull ResultCallback<O> callback);
}
