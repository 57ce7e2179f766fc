package logging;

import android.util.Log;

/**
 * The app's log lines, all written to logcat under the caller's tag.
 */
public final class AppLogger {
    private AppLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logException(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, String.valueOf(message), error);
    }
}
