package util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when the soft keyboard shows or hides, and how tall it is, from the part of the
 * window left visible above it.
 */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public interface OnKeyboardListener {
        void onKeyboardChange(boolean visible, int height);
    }

    public static void setKeyboardListener(Activity activity, OnKeyboardListener listener) {
        View root = activity.getWindow().getDecorView();
        boolean[] shown = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = root.getHeight() - frame.bottom;
            // Less than a quarter of the window is taken by the navigation bar, not a keyboard.
            boolean visible = height > root.getHeight() / 4;
            if (visible != shown[0]) {
                shown[0] = visible;
                listener.onKeyboardChange(visible, visible ? height : 0);
            }
        });
    }
}
