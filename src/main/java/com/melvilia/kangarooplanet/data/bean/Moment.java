/*
 * Holds one moment post as Gson reads it from the server: the author's details, the text, the
 * counters, a picture list stored as JSON text, a creation date and one embedded comment. Two
 * methods derive display values: a formatted time and a parsed picture list capped at six. The
 * setters let the app change the comment count, follow state and thumbs state in place after the
 * user acts. The class implements Serializable so that Java serialization can carry a post.
 */
package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 说说
 */

public class Moment implements Serializable {

    private String id;
    private String userId;
    private String name;          //用户名
    private int levelId;          //用户等级id
    private String momentContent; //文字内容
    private int commentNum;       //评论条数
    private int browseNum;        //浏览总数
    private int thumbsNum;        //点赞数
    private int collectionNum;    //收藏数
    private String momentPics;    //图片多张，JSON数组
    private Date createTime;      //创建时间
    private String userImg;       //用户头像
    private String signDynamicImg;//用户动态icon图片
    private String lableImg;
    private String personalLableName; //用户徽章名称
    private int whetherNoblePlayer;//标记是否贵宾
    private int momentLable;
    private int isFollowed;      //是否关注
    private int isThumbed;
    private int isContentNoble;
    private int isLikeNoble;
    /**
     * Gson reads this from the JSON key mapComment, not singleComment; if that key is absent, the
     * field stays null.
     */
    @SerializedName("mapComment")
    private SingleComment singleComment;

    /**
     * A new formatter is built on each call, since SimpleDateFormat is not thread-safe; createTime
     * must be non-null, and the device's default time zone applies.
     */
    public String getFormattedCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }

    //解析图片列表，最多保留6张
    public List<String> getMomentPicList(){
        // Null or empty text returns null rather than an empty list, so callers must check for
        // null.
        if (!TextUtils.isEmpty(momentPics)){
            // The text is parsed again on each call, so edits to the returned list are never
            // written back to momentPics.
            List list = new Gson().fromJson(momentPics, new TypeToken<List<String>>() {}.getType());
            // Entries are dropped from the end: an array of 8 URLs loses its 7th and 8th entries
            // and keeps the first 6 in their order.
            while (list.size() > 6){
                list.remove(list.size() - 1);
            }
            return list;
        }
        return null;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getId() {
        return id;
    }

    public int getIsContentNoble() {
        return isContentNoble;
    }

    public int getIsFollowed() {
        return isFollowed;
    }

    public int getIsLikeNoble() {
        return isLikeNoble;
    }

    public int getIsThumbed() {
        return isThumbed;
    }

    public int getLevelId() {
        return levelId;
    }

    public String getMomentContent() {
        return momentContent;
    }

    public int getMomentLable() {
        return momentLable;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns an empty string instead of null when the icon URL is missing or empty.
     */
    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    public SingleComment getSingleComment() {
        return singleComment;
    }

    public int getThumbsNum() {
        return thumbsNum;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }

    /**
     * These setters change only this in-memory object; nothing here recomputes the other counters
     * or talks to the server.
     */
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    public void setIsThumbed(int isThumbed) {
        this.isThumbed = isThumbed;
    }

    public void setThumbsNum(int thumbsNum) {
        this.thumbsNum = thumbsNum;
    }
}
