package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast with the application context, so a closing screen doesn't cut it off.
 */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
