package com.melvilia.kangarooplanet.data.bean;

/**
 * The single comment embedded in a Moment under key mapComment; here createTime is a String.
 */
public class SingleComment{

    private String userId;
    private String name;
    private String levelId;
    private String userImg;
    private int whetherNoblePlayer;
    private String commentId;
    private String commentContent;
    private String createTime;

    public String getCommentContent() {
        return commentContent;
    }

    public String getName() {
        return name;
    }
}
