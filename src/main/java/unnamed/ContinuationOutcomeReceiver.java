/*
 * Adapts an Android OutcomeReceiver callback to a Kotlin coroutine Continuation. Whichever of
 * onResult or onError runs first resumes the continuation, with the value or with a failure
 * result. The inherited AtomicBoolean records whether an outcome has arrived, and compareAndSet
 * turns every later callback into a no-op.
 */
package unnamed;

import android.os.OutcomeReceiver;

import androidx.annotation.RequiresApi;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

@RequiresApi(31)
public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean implements OutcomeReceiver<R, E> {
    @NotNull
    public final Continuation<R> continuation;

    public ContinuationOutcomeReceiver(@NotNull Continuation<? super R> continuation) {
        super(false);
        this.continuation = (Continuation<R>) continuation;
    }

    public void onError(@NotNull E e) {
        // Only the first caller flips false to true, so the continuation is resumed at most once
        // even if callbacks race.
        if (compareAndSet(false, true)) {
            Continuation<R> continuation = this.continuation;
            continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    public void onResult(R r) {
        if (compareAndSet(false, true)) {
            Continuation<R> continuation = this.continuation;
            continuation.resumeWith(r);
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Shows whether an outcome has been received, for example
        // "ContinuationOutcomeReceiver(outcomeReceived = true)".
        StringBuilder sb = new StringBuilder("ContinuationOutcomeReceiver(outcomeReceived = ");
        sb.append(get());
        sb.append(')');
        return sb.toString();
    }
}
