/*
 * A notice entry. It holds a user's id, name, avatar, level and sign image, a content string and a
 * time, plus a moment's id, text and image list. Unlike the other holders here, the time is a
 * java.util.Date. The getter returns that same mutable object, so changing it changes this record.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.Date;
import java.util.List;

public class MessageThumbAndCommentData {

    private String userId;
    private String name;
    private String avatar;
    private int level;
    private String signDynamicImg;
    private String content;
    private Date time;
    private String momentId;
    private String momentContent;
    private List<String> images;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getLevel() {
        return level;
    }

    public String getSignDynamicImg() {
        return signDynamicImg;
    }

    public String getContent() {
        return content;
    }

    public Date getTime() {
        return time;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public List<String> getImages() {
        return images;
    }
}
