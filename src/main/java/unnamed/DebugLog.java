/*
 * Static logging front end gated by the enabled flag. The flag starts false, so nothing reaches
 * Logger until a caller sets it. Error, debug and JSON calls forward to the Logger library, while
 * the warning and info methods do nothing.
 */
package unnamed;

import com.orhanobut.logger.Logger;

import io.reactivex.rxjava3.annotations.NonNull;

import org.jetbrains.annotations.Nullable;

public class DebugLog {

  public DebugLog() {
    throw new UnsupportedOperationException("can't instantiate");
  }

  public static boolean enabled;

  public static void logObject(@Nullable final Object obj) {
    if (!enabled) return;
    if (obj == null) {
      return;
    }

    // Only calls toString and discards the result, so nothing is printed.
    obj.toString();
  }

  public static void logWarning(@NonNull String string, @Nullable Object... request) {
    // intentionally does nothing
  }

  public static void logError(String string, @Nullable Object... request) {
    if (!enabled) return;

    Logger.e(string, request);
  }

  public static void logDebug(@NonNull String string, @Nullable Object... request) {
    if (!enabled) return;

    Logger.d(string, request);
  }

  public static void logJson(@NonNull String json) {
    if (!enabled) return;

    Logger.json(json);
  }

  public static void logInfo(String tag, String msg) {
    // intentionally does nothing
  }
}
