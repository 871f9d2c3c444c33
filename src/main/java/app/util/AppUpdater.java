/*
 * Checks the server for a newer app version and, when one exists, downloads and installs its APK.
 * checkUpdate sends the user id, the current version name and a channel code, copies the response
 * into the public fields and shows UpdateDialog. A click there leads to installOrDownload, which
 * either installs a saved APK whose length matches apkSize or opens the progress dialog, and that
 * dialog starts DownloadThread. The thread streams the file into downloadDir and posts message 1
 * for progress and 2 for completion to progressHandler, which updates the bar and calls installApk
 * on the handler's thread. The cancelled, progress and downloadDir fields are shared between that
 * thread and the UI code.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.CheckUpdate;
import com.melvilia.kangarooplanet.ui.dialog.UpdateDialog;
import com.melvilia.kangarooplanet.ui.view.NumberProgressBar;

import app.callback.UpdateCallback;
import app.model.MarketChannel;
import app.net.ApiService;
import util.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 获取App更新
 */

public class AppUpdater {
    /**
     * Used for preferences, the API call, inflating both dialogs and launching the installer.
     */
    public Context context;

    /**
     * Replaced on every successful check and handed whole to UpdateDialog.
     */
    public CheckUpdate updateInfo;  //软件更新信息

    /**
     * Set by the cancel button on the UI thread and read by the download loop after each written
     * chunk; startDownload resets it to false before each new thread.
     */
    public boolean cancelled = false;
    public String apkDir;
    /**
     * Assigned only inside DownloadThread.run, so resolveApkFile and installApk need a download to
     * have started first in this instance.
     */
    public String downloadDir;               //下载文件夹
    public String downloadUrl;  //更新链接
    public String versionName;  //新版本名称
    public String apkName;      //APK名称
    /**
     * Compared with the on-disk file length to decide whether a saved APK can be reused without
     * downloading again.
     */
    public long apkSize;        //apk文件大小
    /**
     * Kept non-null because showProgressDialog calls equals on it; only "1" removes the cancel
     * option.
     */
    public String forceUpdate = "";//强制更新 1：强制更新 0：可取消
    /**
     * Assigned each time the progress dialog is inflated; message 1 writes into whichever bar is
     * current.
     */
    public NumberProgressBar progressBar;
    public UpdateDialog updateDialog;
    //下载进度对话框
    public Dialog progressDialog;

    /**
     * Percentage written by the download thread just before it posts message 1, then read by the
     * handler.
     */
    public int progress;

    /**
     * The Handler field is built with the no-argument constructor during construction, so it binds
     * to the Looper of the constructing thread; create this object on the main thread so the
     * handler can touch the views.
     */
    public AppUpdater(Context mContext) {
        context = mContext;
    }

    /**
     * A non-empty saved path means an earlier download reached installApk; installIfDownloaded
     * then either reuses that file or downloads again if its size no longer matches.
     */
    private void installOrDownload(final View view) {
        String filePath = PrefsUtils.getApkPath(context);
        if (filePath != null && !filePath.equals("")) {
            File apkFile = new File(filePath);
            installIfDownloaded(apkFile);//已经下载过,直接安装
        } else {
            showProgressDialog();
        }
    }

    /**
     * 下载进度处理
     */
    @SuppressLint("HandlerLeak")
    public Handler progressHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            // Message 1 refreshes the bar from the shared progress field; message 2 arrives once,
            // after the stream ends without cancellation, and triggers installation.
            switch (msg.what) {

                case 1: // 更新进度
                    progressBar.setProgress(progress);
                    break;
                case 2: // 下载完毕
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 安装apk文件
     */
    public final void installApk() {
        // Reached only through message 2, so the file has just been written; a rejected apkName
        // makes resolveApkFile throw and the install is silently skipped.
        File apkFile;
        try {
            apkFile = resolveApkFile();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        // Saving the path before the existence check lets the next installOrDownload try to reuse
        // this file.
        PrefsUtils.setApkPath(context, apkFile.toString());
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            // The authority is the package name plus ".fileProvider" and must equal the provider
            // authority declared in the manifest.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);//在AndroidManifest中的android:authorities值
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }

        context.startActivity(i);
    }

    /**
     * Builds downloadDir/apkName.apk and rejects names that leave that folder. With downloadDir
     * "/d/download", the name "v2" gives "/d/download/v2.apk", which starts with "/d/download/"
     * and is accepted, while "../v2" resolves to "/d/v2.apk" and throws IOException.
     */
    private File resolveApkFile() throws IOException {
        File apkFile = new File(downloadDir, apkName + ".apk");
        String base = new File(downloadDir).getCanonicalPath() + File.separator;
        if (!apkFile.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid apk name: " + apkName);
        }
        return apkFile;
    }

    public final void installIfDownloaded(File apkFile) {
        // A missing file, or a partial or different one whose length differs from apkSize, falls
        // through to a fresh download that overwrites it.
        if (apkFile.exists() && apkSize == apkFile.length()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // 由于没有在Activity环境下启动Activity,设置下面的标签
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", apkFile);//在AndroidManifest中的android:authorities值
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            context.startActivity(intent);
        } else {
            showProgressDialog();
        }
    }

    /**
     * 进度对话框
     */
    public final void showProgressDialog() {
        // The explicit theme fixes the dialog's look no matter what theme the given context
        // carries.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context,
                android.R.style.Theme_Material_Light_DarkActionBar));
        builder.setTitle("正在更新");
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        progressBar = (NumberProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // For a forced update the dialog has no cancel button and cannot be dismissed, so the
        // download always runs to its end.
        if (!forceUpdate.equals("1")) {
            builder
                    .setCancelable(true)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            // Stops the download loop after its current chunk; message 2 is then
                            // never sent.
                            cancelled = true;
                            // Clearing the path makes the next attempt download again instead of
                            // reusing a partial file.
                            PrefsUtils.setApkPath(context, "");
                        }
                    });
        } else {
            builder.setCancelable(false);
        }

        progressDialog = builder.create();
        // 对话框一经出现就立即开始下载
        progressDialog.show();
        // The dialog is shown before the thread starts, because the thread dismisses it when it
        // ends.
        startDownload();
    }

    /**
     * 显示新版本提示对话框
     */
    public final void showUpdateDialog(String forceUpdate) {
        updateDialog = new UpdateDialog(context, forceUpdate, updateInfo);
        updateDialog.setOnclickListener(v -> AppUpdater.this.installOrDownload(v));
        updateDialog.show();
    }

    /**
     * 检查版本是否有更新
     */
    public void checkUpdate(final boolean isPush, String updateMode) {
        String market = CommonUtil.getChannel(context);
        // The channel is turned into a numeric code first; the response arrives in the callback
        // below.
        ApiService.getInstance(context).fetchNewestVersion(UserSession.getUserId(context), DeviceUtil.getVersionName(MyApplication2.getInstance()), channelCode(market), updateMode, new UpdateCallback() {
            @Override
            public void onSuccess(CheckUpdate data) {
                updateInfo = data;
                // Only "1" counts as an update; any other value takes the up-to-date branch.
                if (data.getIsUpdate().equals("1")) {//需要更新
                    downloadUrl = data.getDownloadUrl();
                    apkName = data.getApkName();
                    apkDir = data.getApkDir();
                    versionName = data.getVersionName();
                    apkSize = data.getApkSize();
                    // A null flag keeps the previous value, "" by default, so forceUpdate never
                    // becomes null.
                    if (data.getForceUpdate() != null) {
                        forceUpdate = data.getForceUpdate();
                    }
                    showUpdateDialog(forceUpdate);
                } else {
                    // The toast appears only when isPush is true, so other callers get no feedback
                    // when no update exists.
                    if (isPush) {
                        // 已是最新版本
                        ToastUtils.show(context, "已是最新版本。");
                    }
                }
            }


            @Override
            public void onFailure(int code) {
            }
        });
    }

    /**
     * 隐藏更新提示对话框
     */

    public void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
    }

    /**
     * Maps the channel label to the code the update request expects; a label fromLabel returns
     * null for, and any channel not listed, both give "0".
     */
    public final String channelCode(String downloadid) {
        String c = "0";
        MarketChannel channel = MarketChannel.fromLabel(downloadid);
        if (channel == null) return c;
        switch (channel) {
            case Ali:
                c = "2";
                break;
            case Baidu:
                c = "5";
                break;
            case Oppo:
                c = "4";
                break;
            case Tencent:
                c = "3";
                break;
            case HuaWei:
                c = "1";
                break;
            default:
                break;
        }
        return c;
    }

    /**
     * 下载线程
     */
    public class DownloadThread extends Thread {
        @Override
        public void run() {
            try {
                // Without mounted external storage nothing is downloaded and the dialog is simply
                // dismissed below.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) { // 检查sd卡是否可用

                    //获得存储卡的路径

                    String sdPath = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/";
                    // Sets the shared download folder before resolveApkFile, which reads it.
                    downloadDir = sdPath + "download";

                    URL url = new URL(downloadUrl);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取文件大小
                    int length = conn.getContentLength();

                    try (InputStream is = conn.getInputStream()) {
                    File file = new File(downloadDir);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        // mkdir creates only the last "download" level, so the Documents folder
                        // from getExternalFilesDir must already exist.
                        file.mkdir();
                    }
                    // A rejected apkName throws here, before any file is opened, and ends the
                    // download through the IOException handler.
                    File apkFile = resolveApkFile();
                    // FileOutputStream truncates any earlier file of the same name, so a stale or
                    // partial APK is replaced.
                    try (FileOutputStream fos = new FileOutputStream(apkFile)) {
                    int count = 0;
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // read fills at most 1024 bytes and returns -1 at end of stream.
                        int numread = is.read(buf);
                        // Progress is count over the reported content length: after 512 of 2048
                        // bytes it is (int)(100 × 0.25) = 25.
                        count += numread;
                        // 计算进度条位置
                        progress = (int) (100f * ((float) count / ((float) length)));
                        // 更新进度
                        progressHandler.sendEmptyMessage(1);
                        // End of stream ends the loop and sends message 2; progress was already
                        // posted once for this final read.
                        if (numread <= 0) {
                            // 下载完成
                            progressHandler.sendEmptyMessage(2);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (!cancelled); // 点击取消就停止下载.
                    }
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // Network or file errors end the download without message 2, so nothing is
                // installed; the dialog is still dismissed below.
                e.printStackTrace();
            }
            // 取消下载对话框显示

            progressDialog.dismiss();
        }

    }

    /**
     * 启动下载线程
     */
    public final void startDownload() {
        // Resetting the flag lets a download that was cancelled earlier be retried.
        cancelled = false;
        new DownloadThread().start();
    }
}
