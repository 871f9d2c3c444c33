/*
 * Enumerates card kinds as code-label pairs, codes 0 to 2.
 */
package app.model;

public enum CardType {
    COUPON(0, "优惠券"),
    CHARTER_CARD(1, "包机卡"),
    LOCK_CARD(2, "锁机卡");

    public int code;
    public String label;

    CardType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns a fresh array on each call, in declaration order.
     */
    public static CardType[] all() {
        return new CardType[] { COUPON, CHARTER_CARD, LOCK_CARD};
    }
}
