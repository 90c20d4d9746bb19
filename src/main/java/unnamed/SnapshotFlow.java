/*
 * A Flow of T that, besides the suspending collect it redeclares from Flow, exposes its values as
 * a List through getValues, opting in to experimental standard-library API.
 */
package unnamed;

import java.util.List;

import kotlin.ExperimentalStdlibApi;
import kotlin.OptIn;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@OptIn(markerClass = {ExperimentalStdlibApi.class})
public interface SnapshotFlow<T> extends Flow<T> {
    @Override
    @Nullable
    Object collect(@NotNull FlowCollector<? super T> collector, @NotNull Continuation<? super Unit> continuation);

    @NotNull
    List<T> getValues();
}
