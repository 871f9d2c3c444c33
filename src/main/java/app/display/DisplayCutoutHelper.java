package app.display;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets how a window lays out around a display cutout (API 28+); 1 is
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
 */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
