/*
 * Holds one bill entry, with read-only fields for several kinds of record. These are a bill type
 * and money type, machine name, amount and output reward, consume description and log text, doll
 * count, creation time, day count, and a recharge amount and time. Recharge money is text while
 * amount is an int, so comparing the two needs parsing.
 */
package com.melvilia.kangarooplanet.data.bean;

public class BillDetail {

    private String billType;
    private String machineName;
    private int amount;
    private String consumeDesc;
    private int outputReward;
    private int billMoneyType;
    private String logContent;
    private int dollCount;
    private String createTime;
    private int dayCount;
    private String rechargeMoney;
    private String rechargeTime;

    public String getBillType() {
        return billType;
    }

    public String getMachineName() {
        return machineName;
    }

    public int getAmount() {
        return amount;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public int getOutputReward() {
        return outputReward;
    }

    public int getBillMoneyType() {
        return billMoneyType;
    }

    public String getLogContent() {
        return logContent;
    }

    public int getDollCount() {
        return dollCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDayCount() {
        return dayCount;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }
}
