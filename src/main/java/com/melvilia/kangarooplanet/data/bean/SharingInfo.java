package com.melvilia.kangarooplanet.data.bean;

/**
 * Data for sharing a machine room: the machine's id, name, price and price proportion, the user's
 * name and avatar, the live URL, the type code and the position.
 */
public class SharingInfo {

    private String machineId;
    private String machineName;
    private int machinePrice;
    private double machinePriceProportion;
    private String userName;
    private String userImg;
    private String machineLiveUrl;
    private int mtypeCode;
    private String position;

    public String getMachineId() {
        return machineId;
    }

    public String getMachineLiveUrl() {
        return machineLiveUrl;
    }

    public String getMachineName() {
        return machineName;
    }

    public int getMachinePrice() {
        return machinePrice;
    }

    /**
     * A double, separate from the int machinePrice; the two are returned as they are.
     */
    public double getMachinePriceProportion() {
        return machinePriceProportion;
    }

    public int getMtypeCode() {
        return mtypeCode;
    }

    public String getPosition() {
        return position;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }
}
