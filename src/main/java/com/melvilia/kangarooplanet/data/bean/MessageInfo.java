/*
 * A message with title, content, type and time, all strings, so type and time need parsing before
 * any numeric use.
 */
package com.melvilia.kangarooplanet.data.bean;

public class MessageInfo {

    private String title;
    private String content;
    private String type;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
