/*
 * Payment outcomes, each with a final code, a display message and a string resultKey.
 */
package app.model;

public enum PayResult2 {
    /**
     * resultKey differs for each of the three constants, while code is shared by Cancel and Error,
     * so only resultKey tells those two apart.
     */
    Success(0, "支付成功", "pay_success"),
    Cancel(1, "取消支付", "pay_cancel"),
    Error(1, "支付失败", "pay_error"),
    ;

    public final static PayResult2[] getAll() {
        return new PayResult2[]{
                Success,
                Cancel,
                Error,
        };
    }


    public final int getCode() {
        return code;
    }

    private PayResult2(int code, String message, String resultKey) {
        this.code = code;
        this.message = message;
        this.resultKey = resultKey;
    }

    public final int code;
    public final String message;
    public final String resultKey;
}
