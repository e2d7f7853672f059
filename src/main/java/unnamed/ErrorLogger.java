package unnamed;

import android.util.Log;

/**
 * Logs errors that a screen handles itself, under the screen's tag.
 */
public class ErrorLogger {

    public static void logError(String tag, Throwable throwable) {
        Log.e(tag, throwable.toString(), throwable);
    }
}
