/*
 * Holds a card's id, a timeMin count, a coin value, an expiry time, a status and an applyTo value.
 * All fields are read-only, and the time, status and applyTo are strings.
 */
package com.melvilia.kangarooplanet.data.bean;

public class CharterCardInfo {

    private int timeMin;
    private int cardCoin;
    private String expireTime;
    private String status;
    private String applyTo;
    private String id;

    public int getTimeMin() {
        return timeMin;
    }

    public int getCardCoin() {
        return cardCoin;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getStatus() {
        return status;
    }

    public String getApplyTo() {
        return applyTo;
    }

    public String getId() {
        return id;
    }
}
