/*
 * Error codes ApiClient passes to its callbacks. SERVER_API_ERROR's 0 serves as a base that
 * ApiClient lowers by ten times the server status.
 */
package app.net;

public enum ErrorCode {
    NET_ERROR(-1, "网络问题，检查网络"), JSON_ANALYSIS_ERROR(-2, "网络访问成功，json解析出错"), EMPTY_DATA(-3, "业务数据为空"), SERVER_API_ERROR(0, "服务器API出错");
    public int code;
    public String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Builds a new array on each call, in declaration order, the same order values() gives.
     */
    public static ErrorCode[] getAllErrorCode() {
        return new ErrorCode[]{NET_ERROR, JSON_ANALYSIS_ERROR, EMPTY_DATA, SERVER_API_ERROR};
    }
}
