package com.melvilia.kangarooplanet.data.bean;

import java.util.Date;

/**
 * One user's queue entry, with a VIP flag, the time queued and the position.
 */
public class QueueInfo {

    private String userId;
    private String isNoble;
    private Date queueDate;
    private int order;
}
