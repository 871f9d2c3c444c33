package callback;

/**
 * The end of a WeChat payment, with a PayResult2 code (0 paid, 1 cancelled or failed).
 */
public interface WxPayResultListener {
    void onWxPayResult(int code);
}
