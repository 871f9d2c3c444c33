package com.melvilia.kangarooplanet.data.bean;

public class RoomQueueInfo {

    private int queueCurNo;
    private int queueSize;
    /**
     * Both flags are ints; there are no accessors, so only Gson writes them.
     */
    private int isJoinQueue;  //是否触发排队系统
    private int isOrdinaryCountDown;  //不触发排队系统下，是否触发倒计时

}
