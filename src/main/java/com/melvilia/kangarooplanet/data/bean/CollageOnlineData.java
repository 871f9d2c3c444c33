/*
 * Holds a user image plus noble and VIP levels as ints, read-only and zero until filled.
 */
package com.melvilia.kangarooplanet.data.bean;

public class CollageOnlineData {

    private String userImg;
    private int nobleLevel;
    private int vipLevel;

    public String getUserImg() {
        return userImg;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
