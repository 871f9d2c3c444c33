package app.net;

import android.text.TextUtils;

import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import e4.s_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import p7.a0_2;
import p7.b0_2;
import p7.d0_2;
import p7.e0_2;
import p7.f0_2;
import p7.z_2;

import app.util.DeviceUtil;
import app.util.Logger;

public class ApiClient {
    /**
     * Media type for the JSON bodies of postJson and postJsonWithToken.
     */
    public static final z_2 JSON = z_2.g("application/json; charset=utf-8");

    public final b0_2 client;
    public String versionName;
    public String versionCode;

    public ApiClient() {
        c8.a_2 loggingInterceptor = new c8.a_2(new SilentLogger());

        // BODY level is set, but every line goes to SilentLogger, which drops it.
        loggingInterceptor.c(c8.a_2.a_3.BODY);

        this.client = new b0_2.a_2()
                .a(loggingInterceptor)
                .d(40, TimeUnit.SECONDS)
                .b();
        // Read once per instance and added to every postJson and uploadFile map.
        versionName = DeviceUtil.getVersionName(MyApplication2.getAppContext());
        versionCode = DeviceUtil.getVersionCode(MyApplication2.getAppContext());
    }

    /**
     * status is the bean's code on success, always 200 from get, else an error code. data is JSON
     * text or null.
     */
    public interface Callback {
        void onResult(int status, String message, String data);

    }

    /**
     * Changes the caller's map: adds phoneSys, versionNum and versionCode, and removes token. The
     * token and userCode values must be Strings or absent, or the casts throw. Missing or empty
     * values are sent as empty headers.
     */
    public void postJson(HashMap hashMap, String url, final Callback callback) {
        Logger.info("snap begin url =" + url);
        hashMap.put("phoneSys", "android");
        hashMap.put("versionNum", versionName);
        hashMap.put("versionCode", versionCode);
        d0_2 request = new d0_2.a_2()
                .a("Content-Type", "application/json")
                .a("token", TextUtils.isEmpty((String) hashMap.get("token")) ? "" : (String) hashMap.get("token"))
                .a("languageTag", "zh")
                .a("userCode", TextUtils.isEmpty((String) hashMap.get("userCode")) ? "" : (String) hashMap.get("userCode"))
                .j(url)
                .h(e0_2.c(new e4.e_2().r(hashMap), JSON))
                .b();
        // The body was serialized above, so token is still in it. Removing it only changes the
        // caller's map.
        hashMap.remove("token");
        client.z(request).j(new p7.f_2() {

            @Override
            public void a(p7.e_2 call, f0_2 response) throws IOException {
                String data = response.a().o();
                e4.e_2 gson = new e4.e_2();
                try {
                    UniversalBean universalBean = gson.h(data, UniversalBean.class);
                    // Only status 0 with non-null data succeeds. The callback then gets the bean's
                    // code, not its status.
                    if (universalBean != null && universalBean.getStatus() == 0) {
                        if (universalBean.getData() == null) {
                            errCallback(ErrorCode.EMPTY_DATA.getCode());
                        } else {
                            if (callback != null) {
                                Logger.info("snap callback != null SUCCESS url =" + url);
                                callback.onResult(universalBean.code, "SUCCESS", new e4.e_2().r(universalBean.getData()));
                            }
                        }
                    } else {
                        if (universalBean == null) {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode());
                        } else {
                            // Folds the server status into the code, e.g. status 3 gives 0 - 30 =
                            // -30.
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode() - universalBean.getStatus() * 10);
                        }

                    }
                } catch (s_2 e) {
                    Logger.error(e.getMessage());
                    // An s_2 thrown in this block maps to JSON_ANALYSIS_ERROR, -2.
                    errCallback(ErrorCode.JSON_ANALYSIS_ERROR.getCode());
                }

            }

            @Override
            public void b(p7.e_2 call, IOException e) {
                // An IOException here maps to NET_ERROR, -1.
                errCallback(ErrorCode.NET_ERROR.getCode());
            }


            // All error paths share one fixed message and null data, so only the code tells them
            // apart. Does nothing when callback is null.
            private void errCallback(int code) {
                Logger.error("errCode--> " + code);
                if (callback != null) {
                    callback.onResult(code, "网络请求超时，请检查网络", null);
                }
            }

        });
    }

    /**
     * Sends s as given. No version fields are added, and token and userCode go out unchanged.
     * Results are handled exactly as in postJson.
     */
    public void postJsonWithToken(String s, String token, String userCode, String url, final Callback callback) {
        d0_2 request = new d0_2.a_2()
                .a("Content-Type", "application/json")
                .a("token", token)
                .a("languageTag", "zh")
                .a("userCode", userCode)
                .j(url)
                .h(e0_2.e(JSON, s))
                .b();

        client.z(request).j(new p7.f_2() {

            @Override
            public void a(p7.e_2 call, f0_2 response) throws IOException {
                String data = response.a().o();
                e4.e_2 gson = new e4.e_2();
                try {
                    UniversalBean universalBean = gson.h(data, UniversalBean.class);
                    if (universalBean != null && universalBean.getStatus() == 0) {
                        if (universalBean.getData() == null) {
                            errCallback(ErrorCode.EMPTY_DATA.getCode());
                        } else {
                            if (callback != null) {
                                callback.onResult(universalBean.code, "SUCCESS", new e4.e_2().r(universalBean.getData()));
                            }
                        }
                    } else {
                        if (universalBean == null) {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode());
                        } else {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode() - universalBean.getStatus() * 10);
                        }

                    }
                } catch (s_2 e) {
                    Logger.error(e.getMessage());
                    errCallback(ErrorCode.JSON_ANALYSIS_ERROR.getCode());
                }

            }

            @Override
            public void b(p7.e_2 call, IOException e) {
                errCallback(ErrorCode.NET_ERROR.getCode());
            }


            private void errCallback(int code) {
                Logger.error("errCode--> " + code);
                if (callback != null) {
                    callback.onResult(code, "网络请求超时，请检查网络", null);
                }
            }

        });
    }

    /**
     * The version fields are added to the map and logged, but the body holds only the file. From
     * the map, only token and userCode are read, as headers.
     */
    public void uploadFile(HashMap hashMap, File file, String url, final Callback callback) {
        hashMap.put("phoneSys", "android");
        hashMap.put("versionNum", versionName);
        hashMap.put("versionCode", versionCode);
        Logger.info(new e4.e_2().r(hashMap));

        // A single part named "file", with the file's own name as filename.
        a0_2 requestBody = new a0_2.a_2()
                .e(a0_2.k)
                .b("file", file.getName(), e0_2.d(z_2.g("application/octet-stream"), file))
                .d();

        d0_2 request = new d0_2.a_2()
                .j(url)
                .h(requestBody)
                .a("token", (String) hashMap.get("token"))
                .a("userCode", (String) hashMap.get("userCode"))
                .b();
        hashMap.remove("token");
        client.z(request).j(new p7.f_2() {
            @Override
            public void a(p7.e_2 call, f0_2 response) throws IOException {
                String data = response.a().o();
                e4.e_2 gson = new e4.e_2();
                try {
                    UniversalBean universalBean = gson.h(data, UniversalBean.class);
                    String errorMsg = universalBean.msg;
                    if (universalBean.getStatus() == 0) {
                        // A non-zero code is appended to msg, e.g. "ok" with code 5 becomes
                        // "ok[err=5]".
                        if (universalBean.code != 0) {
                            errorMsg += "[err=" + universalBean.code + "]";
                        }
                        // Null data and a non-zero status both report -1 with the same fixed
                        // message.
                        if (universalBean.getData() == null) {
                            if (callback != null) {
                                callback.onResult(-1, "有问题", null);
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onResult(universalBean.code, errorMsg, new e4.e_2().r(universalBean.getData()));
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-1, "有问题", null);
                        }
                    }
                } catch (s_2 e) {
                    // Parse failures go through the IOException path, so they also report -1.
                    b(call, new IOException(e.getMessage()));
                }

            }

            @Override
            public void b(p7.e_2 call, IOException e) {
                if (callback != null) {
                    callback.onResult(-1, "网络请求超时，请检查网络", null);
                }
            }
        });
    }

    /**
     * Sends no headers or version fields. The body is passed on unparsed, and the status is always
     * 200.
     */
    public void get(String url, final Callback callback) {
        final d0_2 request = new d0_2.a_2()
                .j(url)
                .c()
                .b();
        client.z(request).j(new p7.f_2() {
            @Override
            public void b(p7.e_2 call, IOException e) {

            }

            @Override
            public void a(p7.e_2 call, f0_2 response) throws IOException {
                String data = response.a().o();
                Logger.info(data);
                if (callback != null) {
                    callback.onResult(200, "success", data);
                }
            }
        });
    }

    // Discards the HTTP log output.
    public class SilentLogger implements c8.a_2.b_2 {
        @Override
        public void a(String s) {

        }
    }

}
