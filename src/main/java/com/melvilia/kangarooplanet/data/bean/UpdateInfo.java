package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 更新信息
 */

public class UpdateInfo {

    @SerializedName("url")
    private String url;

    @Expose
    private String versionName;

    @SerializedName("content")
    private String content;

    @SerializedName("size")
    private String size;

    @SerializedName("forceupdate")
    private String forceupdate;

    /**
     * Gson fills this long from the JSON key longSize.
     */
    @SerializedName("longSize")
    private long apksize;
}
