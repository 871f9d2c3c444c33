/*
 * A comment on a moment: the commenter's user fields come from OtherUserInfo, plus its own id,
 * text, replies and creation date.
 */
package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MomentComment extends OtherUserInfo {

    private String commentId;
    private String commentContent;
    /**
     * Gson fills this list from the JSON key replyInfo; if the key is absent, it stays null.
     */
    @SerializedName("replyInfo")
    private List<ReplyInfo> replyInfos;
    private Date createTime;
    /**
     * Minute precision in the device time zone; createTime must be non-null.
     */
    public String getFormattedCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentId() {
        return commentId;
    }

    public List<ReplyInfo> getReplyInfos() {
        return replyInfos;
    }
}
