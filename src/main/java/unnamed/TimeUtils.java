/*
 * Holds shared result-state codes and kotlinx Symbol markers as constants, and converts between
 * milliseconds and nanoseconds, truncating in one direction and saturating in the other.
 */
package unnamed;

import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;

public final class TimeUtils {

   public static final int noResult = 0;
   public static final int resultReady = 1;
   public static final int resultFailed = 2;

   public static final long NANOS_PER_MILLI = 1_000_000L;

   /**
    * Long.MAX_VALUE divided by NANOS_PER_MILLI, truncated; from this many millis upward the result
    * is capped at Long.MAX_VALUE.
    */
   public static final long MAX_MILLIS = 9_223_372_036_854L;
   public static final long MAX_NANOS_HALF = Long.MAX_VALUE / 2;

   @NotNull public static final Symbol removedTask = new Symbol("REMOVED_TASK");
   @NotNull public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");

   public static final Symbol getClosedEmpty() {
      return closedEmpty;
   }

   public static final Symbol getRemovedTask() {
      return removedTask;
   }

   public static final long nanosToMillis(long nanos) {
      // Truncates toward zero: 1_999_999 gives 1, and -1_500_000 gives -1.
      return nanos / NANOS_PER_MILLI;
   }

   // Saturates at Long.MAX_VALUE instead of overflowing.
   public static final long millisToNanos(long millis) {
      // Zero and negative inputs all map to 0, so -5 gives 0, while 3 gives 3_000_000.
      if (millis <= 0) return 0L;
      return millis >= MAX_MILLIS ? Long.MAX_VALUE : millis * NANOS_PER_MILLI;
   }
}
