package app.util;

/**
 * Shortens names for narrow rows.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** Text longer than max characters keeps its first max characters and gets "..." after them. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }
}
