package com.melvilia.kangarooplanet.data.bean;

/**
 * 通用返回Bean，后端整合。
 */

public class UniversalBean {
    public int code;     //后端状态码
    public String msg;
    public String info;  //后端返回信息
    private Object data;
    private Object list;
    private Object machineInfo;
    private Object customerServiceFeedback;
    private Object rows;
    private Object result;
    /**
     * Explicitly 0, which is also what Gson keeps when the JSON has no status key.
     */
    private int status = 0;

    public int getCode() {
        return code;
    }

    public Object getCustomerServiceFeedback() {
        return customerServiceFeedback;
    }

    public Object getData() {
        return data;
    }

    public String getInfo() {
        return info;
    }

    public Object getList() {
        return list;
    }

    public Object getMachineInfo() {
        return machineInfo;
    }

    public int getStatus() {
        return status;
    }

    public Object getResult() {
        return result;
    }

    public Object getRows() {
        return rows;
    }

    /**
     * Builds a debug string. msg, info and result appear in single quotes, and each Object payload
     * prints through its own toString.
     */
    @Override
    public String toString() {
        return "UniversalBean{" +
                "code=" + code +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                ", info='" + info + '\'' +
                ", data=" + data +
                ", list=" + list +
                ", machineInfo=" + machineInfo +
                ", customerServiceFeedback=" + customerServiceFeedback +
                ", result='" + result + '\'' +
                '}';
    }
}
