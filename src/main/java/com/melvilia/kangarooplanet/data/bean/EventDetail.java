/*
 * Read-only record of one event: id, type, title, content, image URL, three time strings, a money
 * amount, and several status and link ids. Only getters exist, so nothing in this class writes the
 * fields. Every time stays a raw string that the caller must parse.
 */
package com.melvilia.kangarooplanet.data.bean;

public class EventDetail {

    private String id;
    private String type;
    private String title;
    private String content;
    private String imageUrl;
    private String time;
    private String startTime;
    private String endTime;
    /**
     * This is the only numeric field; when it is absent it reads 0.0, never null.
     */
    private double consumeMoney;
    private String rechargeId;
    private String activityStatus;
    private String payType;
    private String sysCollageId;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTime() {
        return time;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getRechargeId() {
        return rechargeId;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getSysCollageId() {
        return sysCollageId;
    }
}
