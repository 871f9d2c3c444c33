/*
 * Static bitmap helpers for shrinking a bitmap through JPEG re-encoding, loading one from a Uri,
 * rendering a View into a bitmap, overlaying two bitmaps and saving a rendered View as a JPEG
 * file. saveViewAsImage passes captureView's result straight to disk. mergeBitmaps runs its first
 * input through compressBitmap before drawing, so that layer becomes opaque and carries JPEG loss.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Re-encodes as JPEG, lowering quality in steps of 10 until the output passes the size check
     * or quality 0 has been tried, then decodes it back. The returned bitmap therefore carries the JPEG loss.
     */
    public static Bitmap compressBitmap(Bitmap originalBitmap) {
        // 创建一个输出流来写入压缩后的图像
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // 压缩图像
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        int compressQuality = 100;
        // 压缩后的图像大于 100KB 时逐步降低质量
        while (outputStream.toByteArray().length / 1024 > 100 && compressQuality >= 0) {
            // 重置输出流
            outputStream.reset();
            // 重新压缩图像
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
            compressQuality -= 10;
        }

        // 将 ByteArrayOutputStream 转换为 ByteArrayInputStream
        ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
        // decodeStream returns null when the bytes cannot be decoded.
        Bitmap compressedBitmap = BitmapFactory.decodeStream(inputStream, null, null);
        return compressedBitmap;
    }

    public static Bitmap getBitmapFromUri(Context context,Uri uri) {
        Bitmap bitmap=null;
        try {
            // An IOException is printed and null is returned, so callers must handle null.
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        // The view needs a non-zero laid-out size, because createBitmap rejects a zero width or
        // height.
        int width = view.getWidth();
        int height = view.getHeight();

        // 创建一个与View大小相同的Bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // 把视图绘制到Canvas上
        view.layout(0, 0, width, height);
        view.draw(canvas);

        return bitmap;
    }

    public static Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2,int marginTop) {
        bitmap1 = compressBitmap(bitmap1);
        // This check also catches a failed decode inside compressBitmap.
        if (bitmap1 == null || bitmap1.isRecycled() ||bitmap2 == null || bitmap2.isRecycled()) {
            return null;
        }
        // When bitmap2 is taller, the result takes bitmap2's size; otherwise it takes bitmap1's
        // size and bitmap2 is stretched to fit. Either way bitmap2 is drawn last, so bitmap1 shows
        // only through bitmap2's transparent pixels.
        if (bitmap1.getHeight()<bitmap2.getHeight()){
            // 创建一个和bitmap2大小相同的新Bitmap
            Bitmap bitmap3 = Bitmap.createBitmap(bitmap2.getWidth(), bitmap2.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap3);
            // 在新Bitmap上绘制bitmap1
            canvas.drawBitmap(bitmap1, 0, marginTop, null);
            Bitmap mutableBitmap = bitmap3.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas2 = new Canvas(mutableBitmap);

            // 目标矩形区域为整个新Bitmap
            Rect dst = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());

            // 将bitmap2整体绘制到目标区域上，不使用画笔
            canvas2.drawBitmap(bitmap2, new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), dst, null);

            return mutableBitmap;
        }else {
            // 复制bitmap1为可修改的新Bitmap
            Bitmap mergedBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(mergedBitmap);
            // 目标矩形区域为bitmap1大小
            Rect dst = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());

            // 将bitmap2整体绘制到目标区域上，不使用画笔
            canvas.drawBitmap(bitmap2, new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight()), dst, null);
            return mergedBitmap;
        }

    }

    public static boolean saveViewAsImage(Context context, View view) {
        Bitmap bitmap = captureView(view);
        // 获取SD卡路径
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "dearxy";
        // 创建目标文件夹
        File appDir = new File(path);
        if (!appDir.exists()) {
            // Only the last folder level is created and the result is not checked. A failure
            // surfaces as an IOException when the stream opens, which gives false.
            appDir.mkdir();
        }
        // 文件名
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 更新图库
            Uri uri = Uri.fromFile(file);
            // The scan is requested even when compress returned false; only an IOException skips
            // it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
