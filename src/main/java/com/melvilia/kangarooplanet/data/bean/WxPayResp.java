package com.melvilia.kangarooplanet.data.bean;

public class WxPayResp {

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }
}
