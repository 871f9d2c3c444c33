/*
 * Basic public profile fields of a user, read by Gson. MomentComment extends this class, so Gson
 * fills these fields when it parses a comment as well. Here levelId is a String, although Moment
 * keeps its levelId as an int.
 */
package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

/**
 * 用户其他信息
 */

public class OtherUserInfo {
    private String userId;        //用户id
    private String name;          //用户账户名
    private String levelId;  //用户等级id
    private String userImg;       //用户头像
    private String signDynamicImg;//用户动态icon图片
    private int whetherNoblePlayer;//标记是否贵宾

    public String getLevelId() {
        return levelId;
    }

    public String getName() {
        return name;
    }

    /**
     * An empty string replaces a null or empty icon URL, so callers can pass the result on without
     * a null check.
     */
    public String getSignDynamicImg() {
        return TextUtils.isEmpty(signDynamicImg) ? "" : signDynamicImg;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
