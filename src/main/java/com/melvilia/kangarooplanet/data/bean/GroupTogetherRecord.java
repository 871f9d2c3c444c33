package com.melvilia.kangarooplanet.data.bean;

/**
 * One group buy the player joined.
 */
public class GroupTogetherRecord {

    private String id;
    /**
     * The group size, 2 or 5.
     */
    private int type;
    private double consumeMoney;
    private int rewardCoins;
    /**
     * 0 succeeded, 1 still grouping, anything else failed.
     */
    private int status;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}
