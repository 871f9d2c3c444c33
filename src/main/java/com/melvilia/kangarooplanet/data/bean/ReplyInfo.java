/*
 * One reply under a comment. It has two sets of user fields, one prefixed replyt and one without,
 * and Gson matches them only when the JSON keys use these exact spellings.
 */
package com.melvilia.kangarooplanet.data.bean;

public class ReplyInfo {

    private String id;
    private String commentId;
    private String replyContent;
    private int replytType;
    private String replytUserId;
    private String replytUserName;
    private String replytUserImg;
    private String userId;
    private String userName;
    private String userImg;
    private String signDynamicImg;

    public String getCommentId() {
        return commentId;
    }

    public String getId() {
        return id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    /**
     * Returns the raw int reply type; this class gives its values no meaning.
     */
    public int getReplytType() {
        return replytType;
    }

    public String getReplytUserName() {
        return replytUserName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
