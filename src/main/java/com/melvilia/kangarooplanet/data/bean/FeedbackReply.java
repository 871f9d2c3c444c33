/*
 * One reply message: id, time, content, user type, reply type and picture list, each a string
 * exposed only by a getter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class FeedbackReply {

    private String id;
    private String time;
    private String content;
    /**
     * The type fields are strings, so compare them with equals rather than ==.
     */
    private String userType;
    private String replyType;
    private String picList;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getUserType() {
        return userType;
    }

    public String getReplyType() {
        return replyType;
    }

    public String getPicList() {
        return picList;
    }
}
