/*
 * Three unread counters, for messages, feedback and sign items. As ints they read 0 when absent,
 * never null.
 */
package com.melvilia.kangarooplanet.data.bean;

public class ISHomeMessage {

    private int msgUnreadNum;
    private int feedbackUnreadNum;
    private int signUnreadNum;

    public int getMsgUnreadNum() {
        return msgUnreadNum;
    }

    public int getFeedbackUnreadNum() {
        return feedbackUnreadNum;
    }

    public int getSignUnreadNum() {
        return signUnreadNum;
    }
}
