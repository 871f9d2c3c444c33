package com.melvilia.kangarooplanet.data.bean;

/**
 * Describes one privilege entry: an image URL, a name, short and detailed content text, and a
 * recharge mode string. The flags whetherValue and isAuth arrive as ints and are returned
 * unchanged. NobleRechargeInfo gets its instances from the childrenData array.
 */
public class NoblePrivilege {

    private String id;
    private String imgUrl;
    private int whetherValue;
    private String name;
    private String privilegeCode;
    private String privilegeContent;
    private String privilegeDetailContent;
    private double privilegeValue;
    private int rechargeOrder;
    private String rechargeMode;
    private int isAuth;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the raw int from the server; this class applies no mapping to true or false.
     */
    public int getIsAuth() {
        return isAuth;
    }

    public String getName() {
        return name;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public String getPrivilegeDetailContent() {
        return privilegeDetailContent;
    }

    public String getRechargeMode() {
        return rechargeMode;
    }

    public int getWhetherValue() {
        return whetherValue;
    }
}
