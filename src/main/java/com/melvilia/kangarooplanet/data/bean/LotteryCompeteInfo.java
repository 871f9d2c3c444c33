/*
 * Carries one tip string, readable and writable through its getter and setter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class LotteryCompeteInfo {

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
