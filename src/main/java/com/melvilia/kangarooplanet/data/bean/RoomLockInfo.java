package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

/**
 * The lock state of a room: who holds the lock, whether it is locked (a String), its total and
 * remaining lock time, and the lock kind.
 */
public class RoomLockInfo {

    private String userId;
    private String userCode;
    private String userName;
    private String isLock;              //是否锁
    private int lockTime;               //锁时间
    private int remainingLockTime;      //剩余锁时间
    private String rechargeMode;   //锁类别

    public String getIsLock() {
        return isLock;
    }

    public int getLockTime() {
        return lockTime;
    }

    public String getRechargeMode() {
        // Returns an empty string instead of null when the lock kind is missing or empty.
        return TextUtils.isEmpty(rechargeMode) ? "" : rechargeMode;
    }

    public int getRemainingLockTime() {
        return remainingLockTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

}
