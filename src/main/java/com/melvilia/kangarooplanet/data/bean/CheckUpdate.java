/*
 * Holds update-check data: isUpdate and forceUpdate flags kept as strings, plus the download URL,
 * APK name and folder, version name, and APK size as a long. All fields are read-only.
 */
package com.melvilia.kangarooplanet.data.bean;

public class CheckUpdate {

    private String isUpdate;
    private String downloadUrl;
    private String apkName;
    private String apkDir;
    private String versionName;
    private long apkSize;
    private String forceUpdate;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public String getApkDir() {
        return apkDir;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }
}
