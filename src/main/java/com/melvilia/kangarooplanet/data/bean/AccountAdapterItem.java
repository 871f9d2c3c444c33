/*
 * Holds a title, a value and an integer code with getters and setters for one item. The fields
 * stay null and 0 until they are set.
 */
package com.melvilia.kangarooplanet.data.bean;

public class AccountAdapterItem {

    private String title;
    private String value;
    private int code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
