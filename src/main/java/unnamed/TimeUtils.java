package unnamed;

import java.util.Locale;

/**
 * Formats times for display.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /** A duration in seconds as minutes and seconds, e.g. 125 as "2:05". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
