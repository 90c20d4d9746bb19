package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Flow whose values can also be read at once as a list.
 */
@OptIn(markerClass = {ExperimentalStdlibApi.class})
public interface SnapshotFlow<T> extends Flow<T> {
    @Override
    @Nullable
    Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<?> continuation);

    @NotNull
    List<T> getValues();
}
