/*
 * Holds a list of days, each carrying only a coin count, plus a progress value, a type, a watched
 * count and its maximum, a rule URL and a video reward. Only progress has a setter; every other
 * field is read-only, and days stays null until filled.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class AttendInfo {

    private List<AttendDaysInfo> days;
    private int progress;
    private int type;
    private int maxWatchCount;
    private int watchedCount;
    private String ruleUrl;
    private int videoReward;

    public List<AttendDaysInfo> getDays() {
        return days;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public int getMaxWatchCount() {
        return maxWatchCount;
    }

    public int getWatchedCount() {
        return watchedCount;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public int getVideoReward() {
        return videoReward;
    }

    public static class AttendDaysInfo {

        private int coinCount;

        public int getCoinCount() {
            return coinCount;
        }
    }
}
