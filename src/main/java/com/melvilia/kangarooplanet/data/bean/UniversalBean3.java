package com.melvilia.kangarooplanet.data.bean;

/**
 * 通用返回Bean，后端整合。
 */

public class UniversalBean3 {
    public int code;     //后端状态码
    public String msg;
    public String info;  //后端返回信息
    /**
     * data is typed as ISHomeMessage, so Gson builds that object directly instead of a generic
     * map.
     */
    private ISHomeMessage data;
    private Object list;
    private Object machineInfo;
    private Object customerServiceFeedback;
    private String result;
    private int status = 0;

    public int getCode() {
        return code;
    }

    public ISHomeMessage getData() {
        return data;
    }
}
