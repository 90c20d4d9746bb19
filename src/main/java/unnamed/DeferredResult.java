/*
 * Java view of a Kotlin coroutine job that also yields a value. Implementations supply await, a
 * select clause and completed-state accessors on top of Job. The nested DefaultImpls class gives
 * Java implementers static bodies for the context operations, and each one forwards its arguments
 * unchanged to the matching Job.DefaultImpls method.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A {@link Job} that also produces a result of type {@code T}. */
@SubclassOptInRequired(markerClass = InternalForInheritanceCoroutinesApi.class)
public interface DeferredResult<T> extends Job {
  /** Suspending call; the continuation receives the result. */
  @Nullable
  Object await(@NotNull Continuation<? super T> continuation);

  /**
   * Clause for a select expression, which resumes with the same value that await would deliver.
   */
  @NotNull SelectClause1<T> onAwait();

  @ExperimentalCoroutinesApi T getCompleted();

  @Nullable @ExperimentalCoroutinesApi Throwable getCompletionExceptionOrNull();

  /**
   * Static counterparts of Job's default members, taking the receiver as $this, so a Java class
   * that implements this interface can delegate to them.
   */
  public final class DefaultImpls {

    @Deprecated(level = DeprecationLevel.HIDDEN, message = "Since 1.2.0, binary compatibility with versions <= 1.1.x")
    public static void cancelCompat(DeferredResult $this) {
      Job.DefaultImpls.cancel($this);
    }

    @Nullable
    public static <T, E extends CoroutineContext.Element> E get(@NotNull DeferredResult<? extends T> $this, @NotNull CoroutineContext.Key<E> key) {
      return Job.DefaultImpls.get($this, key);
    }

    public static <T, R> R fold(@NotNull DeferredResult<? extends T> $this, R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return Job.DefaultImpls.fold($this, initial, operation);
    }

    @NotNull
    public static <T> CoroutineContext minusKey(@NotNull DeferredResult<? extends T> $this, @NotNull CoroutineContext.Key<?> key) {
      return Job.DefaultImpls.minusKey($this, key);
    }

    @NotNull
    public static <T> CoroutineContext plus(@NotNull DeferredResult<? extends T> $this, @NotNull CoroutineContext context) {
      return Job.DefaultImpls.plus($this, context);
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "Operator '+' on two Job objects is meaningless. Job is a coroutine context element and `+` is a set-sum operator for coroutine contexts. The job to the right of `+` just replaces the job the left of `+`.")
    @NotNull
    public static <T> Job plusJob(@NotNull DeferredResult<? extends T> $this, @NotNull Job other) {
      // Calls the Job-typed plus overload, not the CoroutineContext one used by plus above.
      return Job.DefaultImpls.plus($this, other);
    }
  }
}
