/*
 * Wraps a list of feedback entries with an int result code. An inner block carries the publish
 * flag and the reason as strings. The nested holder is static, so it can exist without an outer
 * instance. When the list is unset it is null, because nothing here initialises it.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class FeedBackListBean {

    private int code;
    private FeedBackListInfo feedBackListInfo;

    public int getCode() {
        return code;
    }

    public FeedBackListInfo getFeedBackListInfo() {
        return feedBackListInfo;
    }

    public static class FeedBackListInfo {

        private String isPublish;
        private String reason;
        private List<FeedBackDetail> feedBackDetails;

        public String getIsPublish() {
            return isPublish;
        }

        public String getReason() {
            return reason;
        }

        public List<FeedBackDetail> getFeedBackDetails() {
            return feedBackDetails;
        }
    }
}
