package com.melvilia.kangarooplanet.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One recharge tier, with a label, an amount, a mode code and the list of privileges it grants.
 */
public class NobleRechargeInfo {

    private String id;
    private String nobleRechargeLabel;
    private double consumeMoney;
    private int rechargeMode;
    /**
     * Gson matches the JSON key childrenData, so the field name can change freely but the
     * annotation value must stay as the server sends it.
     */
    @SerializedName("childrenData")
    private List<NoblePrivilege> noblePrivileges;

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getId() {
        return id;
    }

    public List<NoblePrivilege> getNoblePrivileges() {
        return noblePrivileges;
    }

    public String getNobleRechargeLabel() {
        return nobleRechargeLabel;
    }

    /**
     * Here the mode is an int, while NoblePrivilege holds its rechargeMode as a String.
     */
    public int getRechargeMode() {
        return rechargeMode;
    }
}
