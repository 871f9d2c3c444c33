/*
 * Enumerates login methods as code-label pairs.
 */
package app.model;

public enum LoginType {
    WeChat(0, "微信"),
    Mobile(1, "手机号"),
    QQ(2, "QQ"),
    /**
     * Code 20 breaks the 0-2 run, so ordinal() cannot stand in for code.
     */
    Tour(20, "游客登录");

    public int code;
    public String label;

    LoginType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public static LoginType[] all() {
        return new LoginType[] { WeChat, Mobile, QQ, Tour};
    }
}
