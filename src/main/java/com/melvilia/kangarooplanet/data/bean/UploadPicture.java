/*
 * Holds one URL string, read through its only getter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class UploadPicture {

    private String url;

    public String getUrl() {
        return url;
    }
}
