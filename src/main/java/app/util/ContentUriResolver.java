/*
 * Turns a Uri into a local File. File Uris map directly to their path, content Uris are copied
 * into the app cache directory under a timestamped name, and any other scheme yields null. Each
 * content call writes a new copy that this class never deletes, so the caller owns the cached
 * file.
 */
package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.FileUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

public final class ContentUriResolver {
    public static final ContentUriResolver INSTANCE;

    static {
        ContentUriResolver contentUriResolver = new ContentUriResolver();
        INSTANCE = contentUriResolver;
    }

    public final File getFileFromUri(Context context, Uri uri) {
        File file;
        // A null scheme matches neither branch and returns null.
        if (Objects.equals(uri.getScheme(), "file")) {
            // 文件类型的Uri直接创建File对象
            String path = uri.getPath();
            if (path == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            file = new File(path);
            return file;
        } else if (!Objects.equals(uri.getScheme(), "content")) {
            // 不支持的Uri类型，返回null
            return null;
        } else {
            // 内容类型的Uri通过ContentResolver读取，复制到缓存目录中的文件
            ContentResolver contentResolver = context.getContentResolver();
            // The extension comes from the resolver's MIME type. If no extension is found, the
            // string concatenation writes the text null as the extension.
            String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri));

            String fileName = System.currentTimeMillis() + "." + fileExtension;

            InputStream inputStream = null;
            try {
                inputStream = contentResolver.openInputStream(uri);
                // A null stream skips the copy and falls through to the final return null.
                if (inputStream != null) {
                    String imagePath = context.getCacheDir().getAbsolutePath() + "/" + fileName;
                    File imageFile = new File(imagePath);

                    FileOutputStream fos = new FileOutputStream(imageFile);
                    try {
                        FileUtils.copy(inputStream, fos);
                    } finally {
                        fos.close();
                    }
                    inputStream.close();

                    return imageFile;
                }
            } catch (Exception e) {
                // Any failure while opening, creating or copying returns null, and a partly
                // written cache file is left in place.
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            return null;
        }
    }
}
