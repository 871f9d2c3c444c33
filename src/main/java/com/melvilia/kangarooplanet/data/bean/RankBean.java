package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * 排行榜
 */

public class RankBean {
    private String userId;        //用户id
    private int userCode;       //用户号
    private String name;          //用户账户名
    private String machineId;
    private String userImg;       //用户头像
    private int levelNum;         //等级
    private String personalSignId;
    private String lableDynamicImg; //用户动态icon图片
    private String lableImg;

    /**
     * The JSON key is personalSignName; Gson writes it into this differently named field.
     */
    @SerializedName("personalSignName")
    private String personalLableName; //用户徽章名称
    private int rewardCoins;
    private int billNum;          //冲榜币数
    private int likeNum;          //点赞数
    private int isLike;           //自己是否点赞
    private int whetherNoblePlayer;//标记是否贵宾
    private int vrankValue;         //V值
    private String starRankNum;     //用户排行榜上的星级
    private String rechargeMode;
    private String rewardStr;
    private Date createTime;
    private int badgeLevel;
    private int rankNum;         //用户排名


    public int getBillNum() {
        return billNum;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLevelNum() {
        return levelNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getMachineId() {
        // Returns an empty string when no machine is attached to the row, so callers never receive
        // null.
        return TextUtils.isEmpty(machineId) ? "" : machineId;
    }

    public String getName() {
        return name;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    /**
     * Only the local copy changes, and nothing here recounts likeNum from isLike, so callers must
     * update both together to keep the count and the flag in step.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
