/*
 * Enumerates distribution channels as code-label pairs, looked up by label string.
 */
package app.model;

public enum MarketChannel {
    HuaWei(0, "huawei"),
    AutoUpdate(1, "autoUpdate"),
    Tencent(2, "tencent"),
    Ali(3, "ali"),
    Oppo(4, "oppo"),
    Baidu(5, "baidu"),
    XiaoMi(6, "xiaomi"),
    Vivo(6, "vivo");

    public int code;
    public String label;

    MarketChannel(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public static MarketChannel[] all() {
        return new MarketChannel[] { HuaWei, AutoUpdate, Tencent, Ali, Oppo, Baidu, XiaoMi, Vivo};
    }

    /**
     * Matches labels case-sensitively, so "Huawei" finds nothing; an unmatched or null label
     * returns null, which callers must check.
     */
    public static MarketChannel fromLabel(String label) {
        for (MarketChannel item : MarketChannel.values()) {
            if (item.getLabel().equals(label)) {
                return item;
            }
        }
        return null;
    }
}
