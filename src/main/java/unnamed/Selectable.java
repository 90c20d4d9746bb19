package unnamed;

/**
 * An item of a list with a selected state.
 */
public interface Selectable {
    boolean getStatus();
}
