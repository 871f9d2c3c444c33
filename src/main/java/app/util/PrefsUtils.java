package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app settings kept in SharedPreferences: the path of a downloaded update APK.
 */
public final class PrefsUtils {
    public static final String PREFS = "app_prefs";
    private static final String KEY_APK_PATH = "apkPath";

    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "" when no update has been downloaded. */
    public static String getApkPath(Context context) {
        return prefs(context).getString(KEY_APK_PATH, "");
    }

    public static void setApkPath(Context context, String path) {
        prefs(context).edit().putString(KEY_APK_PATH, path).apply();
    }
}
