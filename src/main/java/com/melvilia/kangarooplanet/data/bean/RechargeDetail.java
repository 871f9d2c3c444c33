/*
 * One recharge option offered to the user: its mode and currency, the price, the coins gained, a
 * daily limit, activity and coupon ids, gift text and amount, a recommend flag and a charter
 * duration. Gson fills it from the server. The setters let the app change the id, activity, coupon
 * and price on an existing object before it is used elsewhere.
 */
package com.melvilia.kangarooplanet.data.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 充值信息
 */

public class RechargeDetail {

    private String id;
    private int rechargeMode;
    private String currencyType;
    private double consumeMoney;
    /**
     * Named getCoins, so its generated getter is getGetCoins.
     */
    private int getCoins;
    private int numPerday;
    private String activityId;
    private String sysLockmachinecardId;
    private int sysLockmachinecardNum;
    private int lockTime;
    private String sysCollageId;    //优惠券id
    private String giveContent;     //充值赠送
    private int giftCurrency;       //赠送球币数
    private int isRecommend;
    private String couponContent;   //优惠券，拼团
    private int charterTime;        //包机时长
    private String mtypes;

    /**
     * Truncates toward zero to two decimals and never rounds up; e.g. 12.349 gives 12.34 and
     * -3.456 gives -3.45. BigDecimal.valueOf works on the double's decimal text, so 29.9 stays 29.9.
     */
    public double getRoundedConsumeMoney() {
        BigDecimal b = BigDecimal.valueOf(consumeMoney);
        b = b.setScale(2, BigDecimal.ROUND_DOWN);
        double j = b.doubleValue();
        return j;
    }

    /**
     * Returns the raw double; display code wanting two decimals uses getRoundedConsumeMoney
     * instead.
     */
    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public int getGetCoins() {
        return getCoins;
    }

    public int getGiftCurrency() {
        return giftCurrency;
    }

    public String getGiveContent() {
        // An empty string replaces a missing gift text, so the caller never receives null.
        return TextUtils.isEmpty(giveContent) ? "" : giveContent;
    }

    public String getId() {
        return id;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public int getNumPerday() {
        return numPerday;
    }

    public int getRechargeMode() {
        return rechargeMode;
    }

    public String getSysCollageId() {
        return sysCollageId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * A new amount changes what getRoundedConsumeMoney returns on its next call, because the
     * rounding is done fresh on each call and never cached.
     */
    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSysCollageId(String sysCollageId) {
        this.sysCollageId = sysCollageId;
    }
}
