/*
 * Holds a result code and an order-info string, both read-only.
 */
package com.melvilia.kangarooplanet.data.bean;

public class AlipayResp {

    private String resultCode;
    private String orderInfo;

    public String getResultCode() {
        return resultCode;
    }

    public String getOrderInfo() {
        return orderInfo;
    }
}
