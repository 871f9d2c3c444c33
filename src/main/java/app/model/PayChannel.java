/*
 * Payment channels WxPay and AliPay with final codes 1 and 2; getAll returns both as a new array
 * in that order.
 */
package app.model;

public enum PayChannel {

    WxPay(1),
    AliPay(2),
    ;



    public final static PayChannel[] getAll() {
        return new PayChannel[] {WxPay, AliPay};
    }

    private PayChannel(int code) {
        this.code = code;
    }
    public final int getCode() {
        return code;
    }

    public final int code;
}
