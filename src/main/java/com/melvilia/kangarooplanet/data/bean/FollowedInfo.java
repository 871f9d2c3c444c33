/*
 * Profile summary of a followed user: id, nickname, avatar and background URLs, level and
 * signature. All six fields are strings with getters only, so the level must be parsed before any
 * numeric comparison.
 */
package com.melvilia.kangarooplanet.data.bean;

public class FollowedInfo {

    private String followedUserId;
    private String nickname;
    private String avatarUrl;
    private String backgroundUrl;
    private String levelId;
    private String signature;

    public String getFollowedUserId() {
        return followedUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getSignature() {
        return signature;
    }
}
