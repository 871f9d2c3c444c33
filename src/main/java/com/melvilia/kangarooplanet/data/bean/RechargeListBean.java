/*
 * A result code together with a list of RechargeDetail entries read from key list.
 */
package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 充值信息列表
 */

public class RechargeListBean {

    @SerializedName("list")
    private List<RechargeDetail> list;

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public List<RechargeDetail> getList() {
        return list;
    }
}
