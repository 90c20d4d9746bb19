/*
 * Wraps a Kotlin continuation as a Runnable that resumes it with Unit at most once. The
 * AtomicBoolean it extends records whether it has run, so repeated or concurrent calls to run
 * after the first do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public final class ContinuationRunnable extends AtomicBoolean implements Runnable {
    @NotNull
    public final Continuation<Unit> continuation;

    public ContinuationRunnable(@NotNull Continuation<? super Unit> continuation) {
        // Starts as not run, which toString reports as ran = false.
        super(false);
        // The unchecked cast narrows the wildcard type so that resumeWith accepts Unit.INSTANCE.
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public final void run() {
        // 只恢复一次，重复运行时不再处理
        if (compareAndSet(false, true)) {
            Continuation<Unit> cont = this.continuation;
            cont.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "ContinuationRunnable(ran = " + this.get() + ")";
    }
}
