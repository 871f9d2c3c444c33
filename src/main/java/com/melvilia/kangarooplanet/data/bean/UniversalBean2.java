package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

/**
 * 通用返回Bean，后端整合。
 */

public class UniversalBean2 {
    public int code;     //后端状态码
    public String msg;
    public String info;  //后端返回信息
    private List<NewMessage> data; //MessageList
    private Object list;
    private Object machineInfo;
    private Object customerServiceFeedback;
    private String result;
    private int status = 0;

    public int getCode() {
        return code;
    }

    public List<NewMessage> getData() {
        return data;
    }

    /**
     * list is declared as Object, so Gson reads a JSON array there into a List and the cast
     * succeeds; a JSON object in that slot would make the cast throw ClassCastException.
     */
    public List<?> getList() {
        return (List<?>) list;
    }
}
