package com.melvilia.kangarooplanet.data.bean;

public class HomePageEvent {

    private String imageUrl;
    private int type;
    private String activityId;
    private String tip;

    public String getImageUrl() {
        return imageUrl;
    }

    /** An ActivityType code: what a tap on the banner opens. */
    public int getType() {
        return type;
    }

    /** The event a banner of type 1 to 3 opens. */
    public String getActivityId() {
        return activityId;
    }

    /** The tip a type 8 banner's join dialog shows. */
    public String getTip() {
        return tip;
    }
}
