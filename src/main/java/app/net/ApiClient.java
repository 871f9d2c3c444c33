/*
 * Sends HTTP requests on one shared OkHttpClient and reports each outcome through a single
 * Callback. postJson and postJsonWithToken POST JSON, uploadFile POSTs one multipart file and get
 * fetches a URL. All four enqueue the call, so results arrive later on an OkHttp worker thread,
 * not on the caller's thread. The three POST methods parse the reply into a UniversalBean
 * envelope: status 0 with non-null data passes the data back re-serialized as JSON, and anything
 * else becomes an error code with null data.
 */
package app.net;

import android.text.TextUtils;

import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import app.util.DeviceUtil;
import app.util.Logger;

public class ApiClient {
    /**
     * Content type of the JSON bodies built by postJson and postJsonWithToken.
     */
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * Built once in the constructor and used by every request here, so the logging interceptor and
     * the 40-second read timeout apply to all of them; connect and write timeouts stay at OkHttp's
     * defaults.
     */
    public final OkHttpClient client;
    /**
     * Filled in the constructor and written into the request map as versionNum by postJson and
     * uploadFile; postJsonWithToken and get never send it.
     */
    public String versionName;
    public String versionCode;

    public ApiClient() {
        // BODY level makes the interceptor format the headers and bodies of every request and
        // response, but SilentLogger drops each line, so nothing reaches any log.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new SilentLogger());

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        this.client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(40, TimeUnit.SECONDS)
                .build();
        versionName = DeviceUtil.getVersionName(MyApplication2.getAppContext());
        versionCode = DeviceUtil.getVersionCode(MyApplication2.getAppContext());
    }

    /**
     * status is the bean's code on success, 200 from a completed get, else an error code. data is JSON
     * text or null.
     */
    public interface Callback {
        void onResult(int status, String message, String data);

    }

    /**
     * Mutates the caller's raw map: adds phoneSys, versionNum and versionCode, serializes the
     * whole map as the body, then removes token. Values under token and userCode are cast to
     * String, so any other type throws ClassCastException while the request is built, before
     * anything is sent.
     */
    public void postJson(HashMap hashMap, String url, final Callback callback) {
        Logger.info("snap begin url =" + url);
        hashMap.put("phoneSys", "android");
        hashMap.put("versionNum", versionName);
        hashMap.put("versionCode", versionCode);
        // A missing or empty token or userCode becomes an empty header value, and languageTag is
        // always zh. The body is serialized here, so it still includes token, userCode and the
        // three added fields.
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("token", TextUtils.isEmpty((String) hashMap.get("token")) ? "" : (String) hashMap.get("token"))
                .addHeader("languageTag", "zh")
                .addHeader("userCode", TextUtils.isEmpty((String) hashMap.get("userCode")) ? "" : (String) hashMap.get("userCode"))
                .url(url)
                .post(RequestBody.create(new Gson().toJson(hashMap), JSON))
                .build();
        // Runs after the body was serialized, so only the map changes; a caller reusing the same
        // map for another postJson sends an empty token header.
        hashMap.remove("token");
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The HTTP status is never checked, so the body of a non-2xx reply is parsed like
                // any other.
                String data = response.body().string();
                Gson gson = new Gson();
                try {
                    // Gson returns null for an empty body, which takes the SERVER_API_ERROR branch
                    // with code 0.
                    UniversalBean universalBean = gson.fromJson(data, UniversalBean.class);
                    // Success needs status 0 and non-null data. The status passed to the callback
                    // is the bean's code field, not its status, and the data is re-encoded with a
                    // fresh Gson.
                    if (universalBean != null && universalBean.getStatus() == 0) {
                        if (universalBean.getData() == null) {
                            errCallback(ErrorCode.EMPTY_DATA.getCode());
                        } else {
                            if (callback != null) {
                                Logger.info("snap callback != null SUCCESS url =" + url);
                                callback.onResult(universalBean.code, "SUCCESS", new Gson().toJson(universalBean.getData()));
                            }
                        }
                    } else {
                        if (universalBean == null) {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode());
                        } else {
                            // The server status is folded into the code: status 3 gives 0 - 3 * 10
                            // = -30, and a negative status such as -2 gives +20.
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode() - universalBean.getStatus() * 10);
                        }

                    }
                } catch (JsonSyntaxException e) {
                    Logger.error(e.getMessage());
                    // A JsonSyntaxException thrown in this block maps to JSON_ANALYSIS_ERROR, -2.
                    errCallback(ErrorCode.JSON_ANALYSIS_ERROR.getCode());
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Covers connection failures, timeouts and cancellation; the callback gets
                // NET_ERROR, -1.
                errCallback(ErrorCode.NET_ERROR.getCode());
            }


            // Every failure path of this call goes through here. Only the code differs between
            // them; the message text is the same fixed string and data is null.
            private void errCallback(int code) {
                Logger.error("errCode--> " + code);
                if (callback != null) {
                    callback.onResult(code, "网络请求超时，请检查网络", null);
                }
            }

        });
    }

    /**
     * Sends s unchanged as the body and adds no version fields. token and userCode go straight
     * into headers, and OkHttp's addHeader rejects null values, so callers must pass non-null
     * strings, empty if unknown.
     */
    public void postJsonWithToken(String s, String token, String userCode, String url, final Callback callback) {
        Request request = new Request.Builder()
                .addHeader("Content-Type", "application/json")
                .addHeader("token", token)
                .addHeader("languageTag", "zh")
                .addHeader("userCode", userCode)
                .url(url)
                .post(RequestBody.create(JSON, s))
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                try {
                    UniversalBean universalBean = gson.fromJson(data, UniversalBean.class);
                    if (universalBean != null && universalBean.getStatus() == 0) {
                        if (universalBean.getData() == null) {
                            errCallback(ErrorCode.EMPTY_DATA.getCode());
                        } else {
                            if (callback != null) {
                                callback.onResult(universalBean.code, "SUCCESS", new Gson().toJson(universalBean.getData()));
                            }
                        }
                    } else {
                        if (universalBean == null) {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode());
                        } else {
                            errCallback(ErrorCode.SERVER_API_ERROR.getCode() - universalBean.getStatus() * 10);
                        }

                    }
                } catch (JsonSyntaxException e) {
                    Logger.error(e.getMessage());
                    errCallback(ErrorCode.JSON_ANALYSIS_ERROR.getCode());
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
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
     * the map, only token and userCode are read, as headers; missing or empty ones go out empty.
     */
    public void uploadFile(HashMap hashMap, File file, String url, final Callback callback) {
        hashMap.put("phoneSys", "android");
        hashMap.put("versionNum", versionName);
        hashMap.put("versionCode", versionCode);
        Logger.info(new Gson().toJson(hashMap));

        // One form part named file, typed application/octet-stream and labeled with the file's own
        // name. OkHttp reads the file while it writes the request, so the file must still exist
        // when the call runs.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("token", TextUtils.isEmpty((String) hashMap.get("token")) ? "" : (String) hashMap.get("token"))
                .addHeader("userCode", TextUtils.isEmpty((String) hashMap.get("userCode")) ? "" : (String) hashMap.get("userCode"))
                .build();
        hashMap.remove("token");
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                Gson gson = new Gson();
                try {
                    UniversalBean universalBean = gson.fromJson(data, UniversalBean.class);
                    // An empty body parses to null; throwing here sends it through the catch below
                    // into onFailure, so it reports -1.
                    if (universalBean == null) throw new JsonSyntaxException("empty body");
                    String errorMsg = universalBean.msg;
                    if (universalBean.getStatus() == 0) {
                        // A nonzero code is appended to the server msg, e.g. msg ok with code 5
                        // gives ok[err=5]; a null msg yields null[err=5] by string concatenation.
                        if (universalBean.code != 0) {
                            errorMsg += "[err=" + universalBean.code + "]";
                        }
                        // Unlike postJson, this method uses no ErrorCode values: empty data and a
                        // nonzero status both report -1 with a fixed message.
                        if (universalBean.getData() == null) {
                            if (callback != null) {
                                callback.onResult(-1, "有问题", null);
                            }
                            return;
                        }
                        if (callback != null) {
                            // Success passes the bean's code, which may be nonzero, together with
                            // the possibly suffixed message.
                            callback.onResult(universalBean.code, errorMsg, new Gson().toJson(universalBean.getData()));
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(-1, "有问题", null);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Parse errors are routed to this callback's own onFailure, so the caller
                    // cannot tell them from network failures.
                    onFailure(call, new IOException(e.getMessage()));
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(-1, "网络请求超时，请检查网络", null);
                }
            }
        });
    }

    /**
     * Sends no headers or version fields. The body is passed on unparsed with status 200; a
     * network failure reports NET_ERROR with null data.
     */
    public void get(String url, final Callback callback) {
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onResult(ErrorCode.NET_ERROR.getCode(), "网络请求超时，请检查网络", null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read without checking the HTTP status, so a 404 page still arrives as status
                // 200; the whole body is also logged.
                String data = response.body().string();
                Logger.info(data);
                if (callback != null) {
                    callback.onResult(200, "success", data);
                }
            }
        });
    }

    // Discards the HTTP log output.
    public class SilentLogger implements HttpLoggingInterceptor.Logger {
        @Override
        public void log(String s) {

        }
    }

}
