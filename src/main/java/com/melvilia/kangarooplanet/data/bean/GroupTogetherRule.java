package com.melvilia.kangarooplanet.data.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupTogetherRule {

    private String id;
    private int type;
    private int status;
    private int peopleNum;
    private int rewardCoins;
    private double consumeMoney;
    // The end, rules and groups are empty by default: the screen shows a default rule for a type
    // the server left out.
    private String endTime = "";
    private String sysCollageId;
    private List<String> rulesDescriptionList = new ArrayList<>();
    /**
     * The members who joined, one list per group.
     */
    private List<List<CollageOnlineData>> groups = new ArrayList<>();

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getRewardCoins() {
        return rewardCoins;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSysCollageId() {
        return sysCollageId;
    }

    public List<String> getRulesDescriptionList() {
        return rulesDescriptionList;
    }

    /**
     * The groups of a 2-person rule.
     */
    public List<List<CollageOnlineData>> sss() {
        return groups;
    }

    /**
     * The groups of a 5-person rule.
     */
    public List<List<CollageOnlineData>> sss5() {
        return groups;
    }
}
