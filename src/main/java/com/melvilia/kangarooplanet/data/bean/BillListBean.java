/*
 * Wraps a result code and a list of BillDetail entries; the list stays null until filled.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

public class BillListBean {

    private int code;
    private List<BillDetail> data;

    public int getCode() {
        return code;
    }

    public List<BillDetail> getData() {
        return data;
    }
}
