/*
 * Resolves where pictures live: the public Pictures directory for camera files, and an
 * app-specific directory that clearCache empties.
 */
package com.melvilia.kangarooplanet.ui.activity.picture;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureStorage {

    /**
     * Deletes only plain files directly inside the storage path, and subdirectories with their
     * contents stay. A missing or unreadable directory makes listFiles return null, and then
     * nothing happens.
     */
    public static void clearCache(Context context) {
        File dir = new File(getStoragePath(context));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    public static File getPicturesDirectory() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!path.exists()) {
            // mkdir creates only the last path level.
            path.mkdir();
        }
        return path;
    }

    public static String getStoragePath(Context context) {
        // When external storage is mounted this uses the app's external Pictures directory,
        // otherwise the internal cache directory.
        boolean sdcardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        return sdcardExist ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() : context.getCacheDir().getPath();
    }
}
