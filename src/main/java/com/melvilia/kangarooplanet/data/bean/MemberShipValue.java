/*
 * One membership tier: an int level, an int grow value and a double rate, all read-only.
 */
package com.melvilia.kangarooplanet.data.bean;

public class MemberShipValue {

    private int level;
    private int growValue;
    private double rate;

    public int getLevel() {
        return level;
    }

    public int getGrowValue() {
        return growValue;
    }

    public double getRate() {
        return rate;
    }
}
