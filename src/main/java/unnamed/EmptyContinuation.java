/*
 * A shared no-op coroutine continuation: it reports the empty coroutine context and ignores every
 * result passed to resumeWith, so it can be passed wherever a Continuation is required but nothing
 * needs resuming.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {

    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @NotNull
    public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

    @NotNull
    @Override
    public CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    @Override
    public void resumeWith(@NotNull Object o) {

    }
}
