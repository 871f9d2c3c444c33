/*
 * A VIP level with its double rate, read through two getters.
 */
package com.melvilia.kangarooplanet.data.bean;

public class VipUpgradeInfo {

    private int level;
    private double rate;

    public int getLevel() {
        return level;
    }

    public double getRate() {
        return rate;
    }
}
