/*
 * The state of a room's queue: the current number, the queue size and two int flags.
 */
package com.melvilia.kangarooplanet.data.bean;

public class RoomQueueInfo {

    private int queueCurNo;
    private int queueSize;
    /**
     * Both flags are ints, 1 meaning yes.
     */
    private int isJoinQueue;  //是否触发排队系统
    private int isOrdinaryCountDown;  //不触发排队系统下，是否触发倒计时

    /**
     * Returns the raw current queue number; getQueueSize gives the total.
     */
    public int getQueueCurNo() {
        return queueCurNo;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public int getIsJoinQueue() {
        return isJoinQueue;
    }
}
