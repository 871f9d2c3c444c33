/*
 * Holds one goods order: the product and its quantity, the creation and delivery dates, the
 * courier name and tracking number, the order number, the receiver's contact data and an int
 * status. The two formatting methods turn the Date fields into text for display; every other
 * accessor returns its raw value.
 */
package com.melvilia.kangarooplanet.data.bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderDetail {

    private String id;
    private String orderUserId;
    private String goodsName;
    private int goodsNum;
    private Date createTime;
    private Date deliverTime;
    private String expressCompany;
    private String expressNo;
    private String userOrderNo;
    private String receiver;
    private String contact;
    private String selectAddress;
    private String specificAddress;
    private int status;

    /**
     * Each call builds a fresh SimpleDateFormat, because that class is not thread-safe; the
     * pattern gives year-month-day, then hours and minutes on a 24-hour clock.
     */
    public String getFormattedCreateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(createTime);
    }
    /**
     * deliverTime must be non-null before this is called, since the value goes straight into
     * format with no check.
     */
    public String getFormattedDeliverTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(deliverTime);
    }


    public String getGoodsName() {
        return goodsName;
    }

    public String getContact() {
        return contact;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getSelectAddress() {
        return selectAddress;
    }

    public String getSpecificAddress() {
        return specificAddress;
    }

    /**
     * The status is returned as the raw int from the server; this class gives its codes no
     * meaning.
     */
    public int getStatus() {
        return status;
    }

    public String getUserOrderNo() {
        return userOrderNo;
    }
}
