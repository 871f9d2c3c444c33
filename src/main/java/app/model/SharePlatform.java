/*
 * Enumerates share targets as code-label pairs with codes 0 to 2.
 */
package app.model;

public enum SharePlatform {
    Mobile(0, "huawei"),
    QQ(1, "autoUpdate"),
    WeChat(2, "tencent");

    public int code;
    public String label;

    SharePlatform(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns a new array on each call, in declaration order.
     */
    public static SharePlatform[] all() {
        return new SharePlatform[] { Mobile, QQ, WeChat};
    }
}
