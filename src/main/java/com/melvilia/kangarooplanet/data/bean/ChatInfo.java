/*
 * Holds an icon and content pair, which the two-argument constructor fills. Type stays 0 until
 * setType changes it, and type has no getter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class ChatInfo {

    private String icon;
    private String content;
    private int type;

    public ChatInfo() {
    }

    public ChatInfo(String icon, String content) {
        this.icon = icon;
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
