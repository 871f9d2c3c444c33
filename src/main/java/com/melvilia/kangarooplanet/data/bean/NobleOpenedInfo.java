package com.melvilia.kangarooplanet.data.bean;

/**
 * 贵宾信息
 */

public class NobleOpenedInfo {
    private String userId;        //用户id
    /**
     * A long value that Gson reads straight from a JSON number; no getter exposes it.
     */
    private long effectiveDate;
    private int whetherNoblePlayer;//是否贵宾

    /**
     * The VIP flag is kept as an int rather than a boolean.
     */
    public int getWhetherNoblePlayer() {
        return whetherNoblePlayer;
    }
}
