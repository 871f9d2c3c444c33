/*
 * Enumerates order and appeal states as immutable code-label pairs, codes 0 to 6 in declaration
 * order.
 */
package app.model;

public enum OrderStatus {
    Pending(0, "待处理"),
    Processing(1, "处理中"),
    ClosedCanAppeal(2, "已结单可申诉"),
    AppealPending(3, "申诉待处理"),
    AppealProcessing(4, "申诉处理中"),
    ClosedAndAppealed(5, "已申诉已结单"),
    ClosedWithoutAppeal(6, "未申诉已结单");


    /**
     * Both fields are final, so code and label cannot be reassigned at runtime.
     */
    public final int code;
    public final String label;


    OrderStatus(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final int getCode() {
        return code;
    }

    public static final OrderStatus[] all() {
        return new OrderStatus[] {Pending, Processing, ClosedCanAppeal, AppealPending,
        AppealProcessing, ClosedAndAppealed, ClosedWithoutAppeal};
    }
}
