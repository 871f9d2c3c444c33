package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.data.bean.WxUserInfo;

import app.net.ApiService;
import util.CommonUtil;

/**
 * The log-in session, kept in SharedPreferences: the log-in data, token, user code, uid, account,
 * the logged-in user's info, the server's default config and the policy consent. An instance from getInstance holds
 * the user info and config as they were stored when it was made or last refreshed.
 */
public class UserSession {
    public static final String PREFS = "user_session";
    private static final String TOKEN = "token";
    private static final String USER_CODE = "userCode";
    private static final String UID = "uid";
    private static final String ACCOUNT = "account";
    private static final String LOGIN_INFO = "loginInfo";
    private static final String LOGIN_DATA = "loginData";
    private static final String DEFAULT_CONFIG = "defaultConfig";
    private static final String POLICY_AGREED = "policyAgreed";

    private final Context context;
    private UserInfo userInfo;
    private DefaultConfigData config;

    private UserSession(Context context) {
        this.context = context.getApplicationContext();
        refresh();
    }

    public static UserSession getInstance(Context context) {
        return new UserSession(context);
    }

    /** Reads the stored user info and config again. */
    public void refresh() {
        userInfo = getLoginInfo(context).getUserInfo();
        config = getDefaultConfig(context);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public DefaultConfigData getConfig() {
        return config;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, "");
        T value = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, type);
        if (value != null) {
            return value;
        }
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void saveToken(Context context, String token) {
        put(context, TOKEN, token);
    }

    public static String getToken(Context context) {
        return prefs(context).getString(TOKEN, "");
    }

    public static void saveUserCode(Context context, String userCode) {
        put(context, USER_CODE, userCode);
    }

    /** The user code a log-in saved; before any log-in, this device's id. */
    public static String getDeviceId(Context context) {
        return prefs(context).getString(USER_CODE, DeviceUtil.getDeviceId(context));
    }

    /** The token a log-in saved; before any log-in, the app's market channel. */
    public static String getAppChannel(Context context) {
        return prefs(context).getString(TOKEN, CommonUtil.getChannel(context));
    }

    public static void saveUid(Context context, String uid) {
        put(context, UID, uid);
    }

    public static String getUid(Context context) {
        return prefs(context).getString(UID, "");
    }

    /** Saves the logged-in user's id, which getUserId reads. */
    public static void saveAccount(Context context, String userId) {
        put(context, ACCOUNT, userId);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(ACCOUNT, "");
    }

    /** Saves the LoginInfo given as JSON. */
    public static void saveLoginInfo(Context context, String loginInfoJson) {
        put(context, LOGIN_INFO, loginInfoJson);
    }

    /** The stored LoginInfo, or an empty one when none is stored. */
    public static LoginInfo getLoginInfo(Context context) {
        return read(context, LOGIN_INFO, LoginInfo.class);
    }

    /** Saves the credentials of the current log-in (a WxUserInfo given as JSON). */
    public static void saveLoginData(Context context, String loginDataJson) {
        put(context, LOGIN_DATA, loginDataJson);
    }

    public static WxUserInfo getCurrentLogin(Context context) {
        return read(context, LOGIN_DATA, WxUserInfo.class);
    }

    public static void saveDefaultConfig(Context context, String configJson) {
        put(context, DEFAULT_CONFIG, configJson);
    }

    public static DefaultConfigData getDefaultConfig(Context context) {
        return read(context, DEFAULT_CONFIG, DefaultConfigData.class);
    }

    /** Keeps that the user chose 同意 on the policy notice; a log-out does not forget it. */
    public static void savePolicyAgreed(Context context) {
        put(context, POLICY_AGREED, "1");
    }

    public static boolean isPolicyAgreed(Context context) {
        return "1".equals(prefs(context).getString(POLICY_AGREED, ""));
    }

    /**
     * Forgets the log-in: token, user code, uid, account, user info and credentials, and the token
     * and user code that requests send.
     */
    public static void clearSession(Context context) {
        prefs(context).edit().remove(TOKEN).remove(USER_CODE).remove(UID).remove(ACCOUNT)
                .remove(LOGIN_INFO).remove(LOGIN_DATA).apply();
        ApiService.deviceId = getDeviceId(context);
        ApiService.appChannel = getAppChannel(context);
    }
}
