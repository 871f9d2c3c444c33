/*
 * Holds the server default config, which UserSession saves as JSON and reads back with Gson. When
 * none is stored, read returns a new empty instance, so the four string lists are null and every
 * int is 0. Besides the lists it holds a minimum comment level, a test-account flag, Alipay and
 * WeChat pay statuses, a fixIntervalSeconds count, a state, a WeChat string and a wechatShowLevel.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class DefaultConfigData {

    private List<String> firstList;
    private List<String> secondList;
    private List<String> thirdList;
    private List<String> fourthList;
    private int minCommentLevel;
    private int testAccountFlag;
    private int aliPayStatus;
    private int wxPayStatus;
    private int fixIntervalSeconds;
    private int state;
    private String wechat;
    private int wechatShowLevel;

    public List<String> getFirstList() {
        return firstList;
    }

    public List<String> getSecondList() {
        return secondList;
    }

    public List<String> getThirdList() {
        return thirdList;
    }

    public List<String> getFourthList() {
        return fourthList;
    }

    public int getMinCommentLevel() {
        return minCommentLevel;
    }

    public int getTestAccountFlag() {
        return testAccountFlag;
    }

    public int getAliPayStatus() {
        return aliPayStatus;
    }

    public int getWxPayStatus() {
        return wxPayStatus;
    }

    public int getFixIntervalSeconds() {
        return fixIntervalSeconds;
    }

    public int getState() {
        return state;
    }

    public String getWechat() {
        return wechat;
    }

    public int getWechatShowLevel() {
        return wechatShowLevel;
    }
}
