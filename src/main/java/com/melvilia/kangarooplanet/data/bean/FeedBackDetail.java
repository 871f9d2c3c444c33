package com.melvilia.kangarooplanet.data.bean;

public class FeedBackDetail {

    private String id;
    private String content;
    private int status;
    private String time;
    private String appealTime;
    private int unreadNum;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getAppealTime() {
        return appealTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
