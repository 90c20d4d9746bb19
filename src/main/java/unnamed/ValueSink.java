/*
 * Extends BaseSink with emit, taking a value and Continuation, returning nullable Object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ValueSink<T> extends BaseSink<T> {
    @Nullable
    Object emit(T value, @NotNull Continuation<? super Unit> $completion);
}
