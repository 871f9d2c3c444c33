/*
 * Holds an amount as text, with only a getter.
 */
package com.melvilia.kangarooplanet.data.bean;

public class ActualPayment {

    private String amount;

    public String getAmount() {
        return amount;
    }
}
