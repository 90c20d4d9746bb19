package unnamed;

import kotlin.sequences.Sequence;
import org.jetbrains.annotations.NotNull;

/**
 * A {@link Sequence} that can take or drop a number of its leading elements.
 */
public interface LimitedSource<T> extends Sequence<T> {
    /**
     * Returns a sequence containing at most the first {@code n} elements of this sequence.
     */
    @NotNull
    Sequence<T> take(int n);

    /**
     * Returns a sequence containing all elements except the first {@code n} elements of this sequence.
     */
    @NotNull
    Sequence<T> drop(int n);
}
