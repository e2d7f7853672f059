package unnamed;

/** Small helpers for strings. */
public class StringUtils {

    /** True for null as well as for "". */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
