package com.melvilia.kangarooplanet.data.bean;

import java.util.List;

/**
 * Describes one popular room: its machine, its live stream URL, its price, and the users currently
 * in the room.
 */
public class PopularRoom {

    private String roomId;
    private String position;
    private String entryVip;
    private String machineId;
    private String macheineName;
    private String macheineLogo;
    private int machinePrice;
    private int mtypeCode;
    private String machineLiveUrl;
    private String deviceId;
    private List<UserInfo> onlineUsersOfRoom;

}
