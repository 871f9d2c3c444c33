package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class FeedBackDetail {

    private String id;
    private String content;
    private int status;
    private String time;
    private String appealTime;
    private int unreadNum;
    /**
     * The FeedbackType code of the problem.
     */
    private int problemType;
    /**
     * Picture URLs joined with commas.
     */
    private String picList;
    /**
     * The conversation, oldest first; only the detail reply carries it.
     */
    private List<FeedbackReply> replyList;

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

    public int getProblemType() {
        return problemType;
    }

    public String getPicList() {
        return picList;
    }

    public List<FeedbackReply> getReplyList() {
        return replyList;
    }
}
