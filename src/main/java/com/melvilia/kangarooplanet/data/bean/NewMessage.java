/*
 * An announcement message whose eight fields are all plain strings, so the creation time and read
 * flag arrive as text exactly as the server sends them, with no date parsing. Only the time,
 * highlight, content, title and type have getters.
 */
package com.melvilia.kangarooplanet.data.bean;

/**
 * 公告消息
 */

public class NewMessage {

    private String highlightContent;
    private String id;
    private String logContent;
    private String logTitle;
    private String messageType;
    private String createBy;
    private String createTime;
    private String isRead;

    public String getCreateTime() {
        return createTime;
    }

    public String getHighlightContent() {
        return highlightContent;
    }

    public String getLogContent() {
        return logContent;
    }

    public String getLogTitle() {
        return logTitle;
    }

    public String getMessageType() {
        return messageType;
    }
}
