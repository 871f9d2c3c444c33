/*
 * Checks a set of runtime permissions and, when any is missing, asks the system for only the
 * missing ones through the hosting activity. It then returns false so the caller waits for the
 * result callback with the given request code. The second variant does the same and also opens the
 * app's system settings page.
 */
package com.melvilia.kangarooplanet.ui.activity.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public class PermissionChecker {

    /**
     * Returns true only when every permission is already granted, and an empty array also returns
     * true. context must be an Activity because of the cast below.
     */
    public static boolean checkPermissions(@NonNull Context context, int requestCode, String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Only the ungranted permissions are passed, so the callback's arrays cover just
            // those.
            ActivityCompat.requestPermissions((Activity) context, permissionList.toArray(new String[permissionList.size()]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same contract as checkPermissions, but the settings screen is started in a new task right
     * after the request, so both can appear at once.
     */
    public static boolean checkPermissionsOrOpenSettings(@NonNull Context context, int requestCode, String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions((Activity) context, permissionList.toArray(new String[permissionList.size()]), requestCode);

            // 有未授予的权限时同时打开应用设置界面
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            return false;
        }
        return true;
    }
}
