/*
 * Eight string fields with getters only. The timestamp is a string too, so it can be passed on
 * exactly as received. Nothing here checks that any field is present before use.
 */
package com.melvilia.kangarooplanet.data.bean;

/**
 * A WeChat order from the server: resultCode "1" means already paid; otherwise the pay request's
 * fields.
 */
public class WxPayResp {

    private String resultCode;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * package is a reserved word in Java, so it cannot serve as the field name here.
     */
    private String packageValue;
    private String sign;

    public String getResultCode() {
        return resultCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }
}
