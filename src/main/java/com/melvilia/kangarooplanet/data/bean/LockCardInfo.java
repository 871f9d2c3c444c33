/*
 * A lock card record: a string id, an int lock length and an expiry time string, each read through
 * a getter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class LockCardInfo {

    private String id;
    private int lockTime;       //锁机时长（分钟）
    private String expireTime;

    public String getId() {
        return id;
    }

    public int getLockTime() {
        return lockTime;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
