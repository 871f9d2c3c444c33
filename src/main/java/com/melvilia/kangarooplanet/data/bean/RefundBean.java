package com.melvilia.kangarooplanet.data.bean;

/**
 * 退款bean
 */

public class RefundBean {

    private String status;
    private int charterNum;
    private int refundNum;
    /**
     * 包机 as an int flag; the getter returns it unchanged.
     */
    private int isCharter;          //是否是包机
    private String machineInfoId;   //包机房的room id
    private String userId;

    public int getCharterNum() {
        return charterNum;
    }

    public int getIsCharter() {
        return isCharter;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getUserId() {
        return userId;
    }
}
