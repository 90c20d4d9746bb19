package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * The inherited boolean is the ran flag. It starts false and becomes true on the first run.
 */
public final class ContinuationRunnable extends AtomicBoolean implements Runnable {
    @NotNull
    public final s61<zn7> continuation;

    public ContinuationRunnable(@NotNull s61<? super zn7> continuation) {
        super(false);
        this.continuation = (s61<zn7>) continuation;
    }

    @Override
    public final void run() {
        // 只恢复一次，重复运行时不再处理
        if (compareAndSet(false, true)) {
            s61<zn7> cont = this.continuation;
            l76.a companion = l76.W;
            cont.resumeWith(l76.b(zn7.a));
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Shows whether the continuation has already been resumed.
        return "ContinuationRunnable(ran = " + this.get() + ")";
    }
}
