/*
 * Static helpers that run the three activity-result steps for getting an image: gallery pick
 * (request code 17), camera capture (18) and crop (19). openCamera and buildCropIntent store their
 * target Uris in the static fields captureUri, captureFile and cropUri, and handleActivityResult
 * reads those same fields later, so a capture or crop result can only be resolved in the process
 * that started it. Camera output goes through MediaStore from Android 10, a FileProvider Uri from
 * 7.0 and a plain file Uri below that. Crop output goes through MediaStore from Android 11 and a
 * file Uri below that. handleActivityResult returns a file path, or null when it only launches the
 * next step.
 */
package com.melvilia.kangarooplanet.ui.activity.picture;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.melvilia.kangarooplanet.base.MyApplication2;

import java.io.File;

import androidx.loader.content.CursorLoader;

public class CameraHelper {

    /**
     * Output Uri for the crop activity; set by buildCropIntent and read back when request 19
     * returns.
     */
    public static Uri cropUri;
    /**
     * Where the camera writes its photo; set by createCaptureUri and read again for request 18.
     */
    public static Uri captureUri;
    /**
     * Backing file for captureUri, assigned only on the pre-Android 10 branch;
     * handleActivityResult uses it for request 18 below that level.
     */
    public static File captureFile;

    /**
     * SDK level from which capture goes through MediaStore instead of a file path; it also gates
     * the path lookup and the media-scanner broadcast for camera results.
     */
    public static int scopedStorageSdk = Build.VERSION_CODES.Q;

    /**
     * Creates the camera target and stores it in captureUri, and in captureFile on older devices.
     * On Android 10+ it inserts an image row named by the current epoch millis with type
     * image/jpeg, into external storage if mounted and internal storage otherwise; insert can
     * return null, which openCamera treats as failure.
     */
    public static Uri createCaptureUri(Activity activity) {
        if (Build.VERSION.SDK_INT >= scopedStorageSdk) {
            // Android 10使用MediaStore建立Uri
            String displayName = String.valueOf(System.currentTimeMillis());
            ContentValues values = new ContentValues(2);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        } else {
            // Builds <Pictures dir>/<millis>.jpg; getPicturesDirectory creates the directory if it
            // is absent.
            String pathname = new StringBuffer().append(PictureStorage.getPicturesDirectory()).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
            captureFile = new File(pathname);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Android 7.0以下创建Uri
                captureUri = Uri.fromFile(captureFile);
            } else {
                // Android 7.0创建Uri
                String providerAuthorities = activity.getPackageName() + ".fileProvider";
                // The authority must match a FileProvider the app declares as
                // <package>.fileProvider, otherwise getUriForFile throws.
                captureUri = FileProvider.getUriForFile(activity, providerAuthorities, captureFile);
            }
        }
        return captureUri;

    }

    /**
     * Builds an intent for the system crop action on uri and sets cropUri as its output. Zero
     * means not set: outputX and outputY are only added when both are non-zero, and the aspect
     * extras when either one is non-zero.
     */
    public static Intent buildCropIntent(Activity activity,Uri uri, int outputX, int outputY, int aspectX, int aspectY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        // 华为设备上1:1比例改用9998:9999
        if (aspectX!=0 && aspectX == aspectY && Build.MANUFACTURER.equals("HUAWEI")) {
            aspectX = 9998;
            aspectY = 9999;
        }
        // outputX outputY 是裁剪图片宽高
        if (outputX!=0 && outputY!=0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        if (aspectX !=0 || aspectY !=0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }

        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // From 7.0 the source is usually a content Uri, so the crop app needs read permission on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        String fileName = new StringBuffer().append(System.currentTimeMillis()).append(".jpg").toString();
        // From Android 11 the output goes through getContentUri, which inserts a MediaStore row
        // using only the file's name, so the cache-dir path just supplies the display name; below
        // that the output is a file in the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File file = new File(MyApplication2.getInstance().getExternalCacheDir(), "/" + fileName);
            cropUri = CameraHelper.getContentUri(activity, file);
        } else {
            cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), fileName));
        }

        intent.putExtra("output",cropUri);
        intent.putExtra("outputFormat", "JPEG");

        intent.putExtra("noFaceDetection", true);
        // The cropped image is written to cropUri instead of being returned in the result intent.
        intent.putExtra("return-data", false);
        return intent;
    }


    /**
     * Resolves a Uri to a filesystem path by querying the DATA column synchronously on the calling
     * thread through loadInBackground. Any failure, such as a null cursor or a missing column, is
     * caught and the method falls back to the Uri's own path part.
     */
    public static String getFilePathFromUri(final Activity context, final Uri uri) {
        //1.通过uri获取相册图片的所在路径(content:********, file:///font/)
        System.out.println(uri);
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, proj, null, null, null);
        Cursor cursor = null;
        try {
            cursor = loader.loadInBackground();
            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(columnIndex);
            return path;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }
    /**
     * The result arrives in handleActivityResult as request code 17.
     */
    public static void pickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        activity.startActivityForResult(intent, 17);
    }

    /**
     * The result arrives as request code 18; the photo is written to captureUri, so nothing is
     * read from the result data.
     */
    public static void openCamera(Activity activity) {

        captureUri = CameraHelper.createCaptureUri(activity);
        if (captureUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            activity.startActivityForResult(intent, 18);
        } else {
            Toast.makeText(activity, "打开相机失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns a Uri for target by SDK level: a new MediaStore image row from Android 11, a
     * FileProvider Uri from 7.0 and a file Uri below that. Returns null if the insert fails or any
     * step throws.
     */
    public static Uri getContentUri(Context context, File target) {
        Uri uri = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, target.getName());
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
                    uri = Uri.fromFile(target);
                } else {
                    uri = CameraHelper.getFileProviderUri(context, target);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    public static Uri getFileProviderUri(Context context, File target) {
        // Uses a fixed package name, whereas createCaptureUri takes the activity's package name.
        String pkgname = "com.melvilia.kangarooplanet";
        String authority = pkgname + ".fileProvider";
        return FileProvider.getUriForFile(context, authority, target);
    }
    /**
     * Dispatches on request code: 17 (gallery) and 18 (camera) either launch crop as request 19
     * and return null, or return a path; 19 returns the crop output's path. Non-OK results and
     * unknown codes give null, and the crop parameters are used only when enableCrop is true.
     */
    public static String handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data, boolean enableCrop,int outputX, int outputY, int aspectX, int aspectY) {
        String filePath = null;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 从相册选取
                case 17:
                    // data is dereferenced here, so an OK gallery result must carry an intent.
                    Uri uri = data.getData();
                    if (enableCrop) {
                        Intent cropIntent = CameraHelper.buildCropIntent(activity, uri, outputX, outputY,aspectX, aspectY);
                        activity.startActivityForResult(cropIntent, 19);
                    } else {
                        filePath = UriPathResolver.getPath(activity, uri);
                    }
                    break;
                // 相机拍照
                case 18:
                    Uri cameraUri = CameraHelper.captureUri;
                    if (enableCrop) {
                        Intent cropIntent = CameraHelper.buildCropIntent(activity,cameraUri, outputX, outputY,aspectX, aspectY);
                        activity.startActivityForResult(cropIntent, 19);
                    } else {
                        if (Build.VERSION.SDK_INT >= scopedStorageSdk) {
                            filePath = UriPathResolver.getPath(activity,cameraUri);
                        }else{
                            // Below Android 10 createCaptureUri filled captureFile, so its path is
                            // used directly.
                            filePath = CameraHelper.captureFile.getAbsolutePath();
                        }
                    }

                    // 发送一个广播扫描新增的媒体文件
                    if (Build.VERSION.SDK_INT < scopedStorageSdk) {
                        // Below Android 10 the photo was written outside MediaStore, so the
                        // scanner is asked to index it; this runs whether or not crop was started.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(CameraHelper.captureFile)));
                    }
                    break;
                // 图片裁剪
                case 19:
                    // Reads the static cropUri set by buildCropIntent, so the crop must have been
                    // started in this same process.
                    filePath = CameraHelper.getFilePathFromUri(activity, CameraHelper.cropUri);
                    break;
            }
        }
        return filePath;
    }

}
