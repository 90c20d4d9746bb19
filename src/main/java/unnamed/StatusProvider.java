package unnamed;

/**
 * A list entry that reports whether it is selected or open.
 */
public interface StatusProvider {
    boolean getStatus();
}
