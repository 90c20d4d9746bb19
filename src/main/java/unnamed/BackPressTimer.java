package unnamed;

import android.os.SystemClock;

/**
 * Counts presses that follow each other within a time window. Every press is reported with its
 * number (1 for the first); the last of the needed presses finishes instead.
 */
public class BackPressTimer {

    public interface Listener {
        void onPress(int index);

        void onFinish();
    }

    private final int presses;
    private final long windowMs;
    private Listener listener;
    private int count;
    private long firstPressAt;

    public BackPressTimer(int presses, long windowMs) {
        this.presses = presses;
        this.windowMs = windowMs;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void press() {
        long now = SystemClock.uptimeMillis();
        if (count == 0 || now - firstPressAt > windowMs) {
            count = 0;
            firstPressAt = now;
        }
        count++;
        if (count >= presses) {
            count = 0;
            listener.onFinish();
        } else {
            listener.onPress(count);
        }
    }
}
