/*
 * Holds a coupon's id, name, amount, reduce-money value, period date and proper type. All are
 * strings with getters only, so any arithmetic on the amounts needs parsing first.
 */
package com.melvilia.kangarooplanet.data.bean;

public class CouponInfo {

    private String couponId;
    private String name;
    private String amount;
    private String reduceMoney;
    private String periodDate;
    private String properType;

    public String getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public String getPeriodDate() {
        return periodDate;
    }

    public String getProperType() {
        return properType;
    }
}
