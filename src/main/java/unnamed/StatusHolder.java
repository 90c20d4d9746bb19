package unnamed;

/**
 * An item that reports a selected or active status.
 */
public interface StatusHolder {
    boolean getStatus();
}
