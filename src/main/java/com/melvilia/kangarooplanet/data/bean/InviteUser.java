/*
 * One invited user: name, image and creation time, all strings exposed through getters alone.
 */
package com.melvilia.kangarooplanet.data.bean;

public class InviteUser {
    private String userName;
    private String userImg;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
