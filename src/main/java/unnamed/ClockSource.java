package unnamed;

/**
 * Source of the current time.
 */
public abstract class ClockSource {

    public static final ClockSource SYSTEM = new ClockSource() {
        @Override
        public long now() {
            return System.currentTimeMillis();
        }
    };

    public static ClockSource getDefault() {
        return SYSTEM;
    }

    /**
     * Returns the current time.
     */
    public abstract long now();
}
