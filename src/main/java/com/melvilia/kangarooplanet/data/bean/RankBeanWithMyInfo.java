package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps a leaderboard page: the ranked rows from key rankingList, plus a rank number, a total
 * count and a user code.
 */
public class RankBeanWithMyInfo {

    private int rankNum;
    private int totalNum;
    private String userCode;

    @SerializedName("rankingList")
    private List<RankBean> rankBeans;

    /**
     * The class has a default constructor, so Gson keeps this initializer; when the JSON has no
     * rankNo key, getRankNo returns 999.
     */
    private int rankNo = 999;

    public List<RankBean> getRankBeans() {
        return rankBeans;
    }

    public int getRankNo() {
        return rankNo;
    }

    public int getRankNum() {
        return rankNum;
    }

    public int getTotalNum() {
        return totalNum;
    }
}
