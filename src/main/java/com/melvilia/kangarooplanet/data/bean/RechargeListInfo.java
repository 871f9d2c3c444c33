/*
 * Pairs an activity list, read from key activity, with a list of recharge options.
 */
package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeListInfo {
    @SerializedName("activity")
    private List<EventDetail> eventList;
    @SerializedName("list")
    private List<RechargeDetail> list;
}
