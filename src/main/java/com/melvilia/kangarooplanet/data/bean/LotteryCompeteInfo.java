package com.melvilia.kangarooplanet.data.bean;

public class LotteryCompeteInfo {

    private String tip;

    public String getTip() {
        return tip;
    }
}
