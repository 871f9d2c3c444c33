package com.melvilia.kangarooplanet.data.bean;

public class ChatInfo {

    private String icon;
    private String content;
    private int type;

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
