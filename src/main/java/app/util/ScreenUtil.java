package app.util;

import android.content.res.Resources;

/**
 * Screen sizes in pixels, from the system's display metrics.
 */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
