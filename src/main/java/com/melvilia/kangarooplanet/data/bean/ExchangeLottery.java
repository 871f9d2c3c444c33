/*
 * Holds one int prize value behind a getter; when unset it reads 0.
 */
package com.melvilia.kangarooplanet.data.bean;

public class ExchangeLottery {

    private int prizeName;

    public int getPrizeName() {
        return prizeName;
    }
}
