/*
 * Wraps the app's server API in one shared client. Most public methods put their arguments into a
 * map together with the session pair, appChannel sent as "token" and deviceId sent as "userCode".
 * Each posts the map through the shared ApiClient to a path under baseUrl and passes the reply to
 * a private handle...Response method. Those handlers test ApiClient's retCode for 200, parse the
 * body with Gson (usually as a UniversalBean whose code 100 means accepted), convert the payload
 * to the type the callback expects, and post the callback to mainHandler. Only the login reply
 * writes shared state: it replaces appChannel and deviceId, so every request built after it
 * carries the new session.
 */
package app.net;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.ActualPayment;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;
import com.melvilia.kangarooplanet.data.bean.AlipayResp;
import com.melvilia.kangarooplanet.data.bean.AttendInfo;
import com.melvilia.kangarooplanet.data.bean.BeforeEntryRoomCheck;
import com.melvilia.kangarooplanet.data.bean.BillListBean;
import com.melvilia.kangarooplanet.data.bean.CheckUpdate;
import com.melvilia.kangarooplanet.data.bean.DefaultConfigData;
import com.melvilia.kangarooplanet.data.bean.EventDetail;
import com.melvilia.kangarooplanet.data.bean.ExchangeLottery;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;
import com.melvilia.kangarooplanet.data.bean.FeedBackListBean;
import com.melvilia.kangarooplanet.data.bean.FollowedInfo;
import com.melvilia.kangarooplanet.data.bean.ISHomeMessage;
import com.melvilia.kangarooplanet.data.bean.InviteData;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.MachineClassification;
import com.melvilia.kangarooplanet.data.bean.MachineClassificationBean;
import com.melvilia.kangarooplanet.data.bean.Moment;
import com.melvilia.kangarooplanet.data.bean.PlayGame;
import com.melvilia.kangarooplanet.data.bean.Protocol;
import com.melvilia.kangarooplanet.data.bean.RankBeanWithMyInfo;
import com.melvilia.kangarooplanet.data.bean.RechargeListBean;
import com.melvilia.kangarooplanet.data.bean.RoomQueueInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UniversalBean2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean3;
import com.melvilia.kangarooplanet.data.bean.UploadPicture;
import com.melvilia.kangarooplanet.data.bean.VMemberShip;
import com.melvilia.kangarooplanet.data.bean.WxPayResp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ActionCallback;
import app.callback.ActivityListCallback;
import app.callback.AddressCallback;
import app.callback.AlipayCallback;
import app.callback.BannerCallback;
import app.callback.BillListCallback;
import app.callback.CharterCardCallback;
import app.callback.ClassificationCallback;
import app.callback.CollageLogCallback;
import app.callback.CommentListCallback;
import app.callback.CommonConfigCallback;
import app.callback.CouponLoadCallback;
import app.callback.DailyTaskCallback;
import app.callback.DataCallback;
import app.callback.EventDetailCallback;
import app.callback.ExchangeCallback;
import app.callback.FeedbackDetailCallback;
import app.callback.FeedbackListCallback;
import app.callback.FeedbackSaveCallback;
import app.callback.FollowedInfoCallback;
import app.callback.HomeMessageCallback;
import app.callback.LockCardListCallback;
import app.callback.LoginCallback;
import app.callback.MemberShipCallback;
import app.callback.MomentCallback;
import app.callback.MomentListCallback;
import app.callback.NobleRechargeCallback;
import app.callback.NoticeCallback;
import app.callback.OrderListCallback;
import app.callback.OtherUserInfoCallback;
import app.callback.PagedListCallback;
import app.callback.PaymentCallback;
import app.callback.PersonalTagCallback;
import app.callback.PlayGameCallback;
import app.callback.ProtocolCallback;
import app.callback.RankInfoCallback;
import app.callback.RawResponseCallback;
import app.callback.RechargeListCallback;
import app.callback.RechargeTaskCallback;
import app.callback.RoomCheckCallback;
import app.callback.RoomQueueCallback;
import app.callback.RuleListCallback;
import app.callback.SharingListCallback;
import app.callback.ShippingAddressCallback;
import app.callback.SignConfigCallback;
import app.callback.SysMessageListCallback;
import app.callback.SysMessagePageCallback;
import app.callback.UniversalCallback;
import app.callback.UpdateCallback;
import app.callback.UploadCallback;
import app.callback.UserInfoCallback;
import app.callback.WxPayCallback;

import app.util.Logger;
import app.util.UserSession;

/**
 * Requests follow one pattern: build a HashMap, add the session pair, post, and route the reply.
 * The private handlers after them share one response pattern. Their differences lie in which part
 * of the body they read (data, rows, list, result or the whole body), whether they check the code,
 * and whether failures go to onFailure or onError. getInstance creates and caches one instance for
 * the process.
 */
public class ApiClient2 extends ApiService {

    /**
     * Written and read by getInstance only while it holds the lock on ApiService.class. Once set
     * it is never replaced, so every caller of getInstance shares one client, one handler and one
     * ApiClient.
     */
    public static ApiClient2 instance = null;
    /**
     * Holds the application context taken from the constructor argument rather than the caller's
     * context, so the long-lived singleton does not keep an Activity or other short-lived context
     * reachable.
     */
    public Context appContext;
    /**
     * Bound to the application's main looper. Every handler that reports a result posts its
     * callback through it, so callback code runs on the main thread whichever thread ApiClient
     * answers on.
     */
    public Handler mainHandler;

    /**
     * Transport shared by all requests. postJson, postJsonWithToken, uploadFile and get each hand
     * back a retCode, an info string and the response body to the callback given with the request.
     */
    public ApiClient httpClient = null;
    /**
     * Prefix joined to each endpoint path, e.g. baseUrl + "/user/agEditUserInfo".
     * uploadImageBase64 writes its full URL directly, so changing this field does not move that
     * one call.
     */
    public String baseUrl = "https://api.example";

    /**
     * Throws InvalidParameterException on a null context before any field is assigned, so
     * getInstance never caches a half-built client. A later call can then try again with a real
     * context.
     */
    public ApiClient2(Context context) {
        if (context == null) {
            throw new InvalidParameterException("TopArcadeRequest初始化错误：context不能为空！");
        }
        appContext = context.getApplicationContext();
        // Handler(Looper) works from any thread, so the constructor may run off the main thread
        // and callbacks still land on the main thread.
        mainHandler = new Handler(appContext.getMainLooper());
        httpClient = new ApiClient();
    }

    /**
     * Creates the instance lazily under a lock on ApiService.class, so two threads racing on the
     * first call build only one client. Only the first successful call uses its context; later
     * calls get the cached instance and their argument is ignored. The return type is the
     * ApiService base, so callers see only the overridden API.
     */
    public static ApiService getInstance(Context context) {
        synchronized (ApiService.class) {
            if (instance == null) {
                instance = new ApiClient2(context);
            }
            return instance;
        }
    }

    /**
     * Sends a room heartbeat whose reply goes to the static handleRoomHeartbeatResponse and never
     * reaches a caller. No callback is accepted.
     */
    @Override
    public void sendRoomHeartbeat ( String userCode,String machineInfoId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        // This put reuses the "userCode" key, so it replaces the deviceId written just before, and
        // the server receives the userCode argument in that slot.
        params.put("userCode",userCode);
        params.put("machineInfoId",machineInfoId);
        httpClient.postJson(params, baseUrl + "/playerOnlineUsers/agRoomUserHeartbeatApi", ApiClient2::handleRoomHeartbeatResponse);
    }

    /**
     * Posts a like or unlike for one moment, with thumbsStatus sent as an int. In
     * handleThumbsDynamicsResponse a code other than 100 reaches onFailure with retCode, which is
     * 200 on that path, not the server code.
     */
    @Override
    public void thumbsMoment ( String userId,String momentId,int thumbsStatus,
            UniversalCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("momentId",momentId);
        params.put("thumbsStatus",thumbsStatus);
        httpClient.postJson(params, baseUrl + "/communityDynamics/thumbsDynamics", (retCode, info, data) -> handleThumbsDynamicsResponse(callback, retCode, info, data));
    }

    @Override
    public void executeAliPay ( String userId,String id,
            String activityId,int payType,String userCouponId,String sysCollageId,
            AlipayCallback callback) {
        // Builds the Alipay order request for the item identified by id. payType is always sent;
        // the three optional ids depend on the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("id",id);
        params.put("payType",payType);
        // TextUtils.isEmpty is true for both null and "", so an absent or blank optional id leaves
        // its key out of the map instead of sending an empty value. For example, userCouponId ""
        // and activityId "a1" send only activityId.
        if(!TextUtils.isEmpty(userCouponId)) params.put("userCouponId",userCouponId);
        if(!TextUtils.isEmpty(activityId)) params.put("activityId",activityId);
        if(!TextUtils.isEmpty(sysCollageId)) params.put("sysCollageId",sysCollageId);
        // On code 100 the data part becomes an AlipayResp. A server rejection goes to onError with
        // the server code and message; a failed transport goes to onFailure with retCode.
        httpClient.postJson(params, baseUrl + "/fund/aliPayExecuteApi", (retCode, info, data) -> handleAlipayResponse(callback, retCode, info, data));
    }

    /**
     * Sends only the phone number and the session pair, with no user id. handleSmsCodeResponse
     * passes the server code, not retCode, to onFailure when the send is refused.
     */
    @Override
    public void sendSmsCode ( String phoneNumber,
            UniversalCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneNumber",phoneNumber);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/shortMessageManagement/sendSMSApi", (retCode, info, data) -> handleSmsCodeResponse(callback, retCode, info, data));
    }

    /**
     * Paged with pageCurNum and pageSize as given. The data list is converted with
     * AddressListToken's Type, and a refusal passes the server code to onFailure.
     */
    @Override
    public void fetchShipToAddresses ( String userId,
            int pageCurNum,int pageSize,
            ShippingAddressCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/shipToAddressCfg/queryShipToAddressDataApi", (retCode, info, data) -> handleShipToAddressResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchNewestVersion ( String userId,String versionCode,
            String channel,String type,
            UpdateCallback callback) {
        // versionCode is put exactly as given, while channel and type are optional. The reply's
        // data is converted into a CheckUpdate by handleUpdateResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("versionCode",versionCode);
        // channel and type are sent only when non-empty, so passing null or "" lets the server
        // apply no filter of that kind.
        if(!TextUtils.isEmpty(channel)) params.put("channel",channel);
        if(!TextUtils.isEmpty(type)) params.put("type",type);
        httpClient.postJson(params, baseUrl + "/appCfgVersion/queryAppCurNewestVersionInfoApi", (retCode, info, data) -> handleUpdateResponse(callback, retCode, info, data));
    }

    /**
     * Saves a snapshot record keyed by gameBatchNo with the image URL and operateTag. All fields
     * are put as given, without empty checks. A refusal passes the server code to onFailure.
     */
    @Override
    public void saveGoDownSnapshot ( String userId,String operateTag,
            String gameBatchNo,String gameImgUrl,
            UniversalCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("operateTag",operateTag);
        params.put("gameBatchNo",gameBatchNo);
        params.put("gameImgUrl",gameImgUrl);
        httpClient.postJson(params, baseUrl + "/playerUpanddownLog/agSnapshotWhenGoDownApi", (retCode, info, data) -> handleGoDownSnapshotResponse(callback, retCode, info, data));
    }

    @Override
    public void uploadImageBase64 ( String userId,int busyType,
            String imgData, UploadCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("busyType",""+busyType);
        // The request body is assembled directly with JSONObject, so busyType goes as a JSON
        // number and imgData, which can be large, as a JSON string.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("userId",userId);
            jSONObject.put("busyType",busyType);
            jSONObject.put("imgData",imgData);
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException. It is rethrown unchecked, so a
            // failure here propagates to the caller as a RuntimeException and no callback runs.
            throw new RuntimeException(e);
        }
        String json = jSONObject.toString();
        // The session pair goes as separate postJsonWithToken arguments rather than body fields.
        // The whole reply is parsed as an UploadPicture whenever retCode is 200, with no code
        // check.
        httpClient.postJsonWithToken(json,appChannel,deviceId,"https://api.example/fileUploadApi/agUploadFileBase64", (retCode, info, data) -> handleUploadBase64Response(callback, retCode, info, data));
    }

    @Override
    public void uploadImage ( int busyType,File file,
            UploadCallback callback) {
        // Sends busyType as a string built with ""+busyType, e.g. 3 becomes "3", alongside the
        // file handed to uploadFile. As with the base64 upload, any 200 reply is parsed whole as
        // an UploadPicture.
        HashMap<String, Object> params = new HashMap<>();
        params.put("busyType",""+busyType);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.uploadFile(params,file,baseUrl + "/fileUploadApi/agUploadFile", (retCode, info, data) -> handleUploadFileResponse(callback, retCode, info, data));
    }

    @Override
    public void pushMoment ( String userId,String content,
            String picList,String lable,
            UniversalCallback callback) {
        // Publishes a moment whose picList is one string supplied by the caller. content and
        // picList are put as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("content",content);
        params.put("picList",picList);
        // lable is left out only when null. Unlike the TextUtils.isEmpty checks elsewhere, an
        // empty string "" is still sent as a key with an empty value.
        if(lable!=null) params.put("lable",lable);
        // A refusal reaches onError with the server code and message, so the caller can show why
        // the post was rejected. A failed transport gives onFailure with retCode.
        httpClient.postJson(params, baseUrl + "/communityDynamics/pushDynamics", (retCode, info, data) -> handlePushDynamicsResponse(callback, retCode, info, data));
    }

    @Override
    public void postDiscussReply ( HashMap<String, String> params,
            UniversalCallback callback) {
        // Writes into the caller's own map, so the caller sees the "token" key afterwards and any
        // "token" it set is replaced. Only "token" is added here; "userCode" is not.
        params.put("token",appChannel);
        httpClient.postJson(params,baseUrl + "/momentDiscuss/postDiscussReply", (retCode, info, data) -> handleDiscussReplyResponse(callback, retCode, info, data));
    }

    @Override
    public void executeWeChatPay ( String userId,String id,
            String activityId,int payType,String userCouponId,String sysCollageId,
            WxPayCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("id",id);
        params.put("payType",payType);
        // The optional ids follow the same rule as executeAliPay: null or empty means the key is
        // left out.
        if(!TextUtils.isEmpty(userCouponId)) params.put("userCouponId",userCouponId);
        if(!TextUtils.isEmpty(activityId)) params.put("activityId",activityId);
        if(!TextUtils.isEmpty(sysCollageId)) params.put("sysCollageId",sysCollageId);
        // On code 100 the data part becomes a WxPayResp. Refusals and transport failures are
        // routed exactly as in executeAliPay.
        httpClient.postJson(params, baseUrl + "/fund/weChatPayExecuteApi", (retCode, info, data) -> handleWeChatPayResponse(callback, retCode, info, data));
    }

    @Override
    public void sendCoinCommand ( String userId,String machineInfoId,
            int commandType, int coinTimes) {
        // Sends a machine command with a coin count. The caller receives no callback, so it cannot
        // tell whether the command was accepted.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        params.put("commandType",commandType);
        params.put("coinTimes",coinTimes);
        // The same coinTimes value is sent under both "coinTimes" and "launchesTimes"; for
        // example, 5 sends 5 in each key.
        params.put("launchesTimes",coinTimes);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/machineManager/agPlayGameOperateCmdApi",
                ApiClient2::handleGameOperateResponse);
    }

    @Override
    public void saveRoomChat ( String userId,String machineInfoId,
            String chatContent) {
        // Stores one chat line for a machine room. The reply goes to the static
        // handleChatSaveResponse, so no outcome reaches the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        params.put("chatContent",chatContent);
        httpClient.postJson(params, baseUrl + "/userRoomTalk/agSaveUserTalkInfoApi",ApiClient2::handleChatSaveResponse);
    }

    @Override
    public void fetchInviteData ( String userId,int pageCurNum, int pageSize,
            DataCallback callback) {
        // Although paging values are sent, the result is one InviteData converted from the data
        // part. A refusal reports retCode, i.e. 200, through onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/inviteManagement/buildWatchInvitationCodeApi", (retCode, info, data) -> handleInviteResponse(callback, retCode, info, data));
    }

    /**
     * This uses the same endpoint as sendCoinCommand but carries no coin counts. The caller
     * gets no result.
     */
    @Override
    public void sendGameCommand ( String userId,String machineInfoId,
            int commandType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        params.put("commandType",commandType);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/machineManager/agPlayGameOperateCmdApi",
                ApiClient2::handleGameCommandResponse);
    }

    @Override
    public void editUserInfo ( HashMap<String, Serializable> params,
            ActionCallback callback) {
        // Adds the session pair to the caller's map, overwriting any "token" or "userCode" it
        // already held. The map stays changed after the call. Values must be Serializable, which
        // Strings and boxed numbers are.
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params,baseUrl+"/user/agEditUserInfo", (retCode, info, data) -> handleEditUserInfoResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchBillRecords ( String userId,int billBusyType,int pageCurNum,
            int pageSize, BillListCallback callback) {
        // The body is parsed straight into BillListBean rather than UniversalBean. Success needs
        // both code 100 and non-null data, so a reply with code 100 but no data reaches onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        params.put("billBusyType",billBusyType);
        httpClient.postJson(params, baseUrl + "/userBillRecords/agQueryAppUserBillRecordsApi", (retCode, info, data) -> handleBillListResponse(callback, retCode, info, data));
    }

    @Override
    public void saveFeedbackAppend ( String userId,String feedbackId,
            String parentId,String replyInfo,
            UniversalCallback callback) {
        // Posts an appended feedback reply. A refusal reaches onError carrying retCode, which is
        // 200 on that path, together with the server's info message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("replyInfo",replyInfo);
        params.put("parentId",parentId);
        params.put("feedbackId",feedbackId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/userFeedbackAppend/agSaveDataApi", (retCode, info, data) -> handleFeedbackAppendResponse(callback, retCode, info, data));
    }

    @Override
    public void logOutAccount ( String userId,UniversalCallback callback) {
        // Only posts the request. This method does not clear appChannel or deviceId, so the
        // in-memory session values are unchanged after the callback runs.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/user/agLogOutAccountApi", (retCode, info, data) -> handleLogOutResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchMyRanking ( String userId,int rankBigType,int rankType,
            RankInfoCallback callback) {
        // Uses the same endpoint and the same five keys as fetchRank. Both handlers convert data
        // into RankBeanWithMyInfo and report refusals with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("rankBigType",rankBigType);
        params.put("rankType",rankType);
        httpClient.postJson(params, baseUrl + "/rankingData/agFindMyRankingDataApi", (retCode, info, data) -> handleMyRankingResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPlayerCoupons ( String userId,int pageCurNum,
            int pageSize,String currencyType,int statusType,
            CouponLoadCallback callback) {
        // currencyType is optional and omitted when null or empty. statusType and the paging
        // values are always sent as ints. The data list is converted with CouponListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        if(!TextUtils.isEmpty(currencyType)) params.put("currencyType",currencyType);
        params.put("statusType",statusType);
        params.put("pageSize",pageSize);
        params.put("pageCurNum",pageCurNum);
        httpClient.postJson(params, baseUrl + "/playerCoupon/queryPlayerCouponByCurrencyTypeApi", (retCode, info, data) -> handleCouponResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPlan ( String userId,int pageCurNum,
            int pageSize, PagedListCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
    }

    @Override
    public void fetchRank ( String userId,int rankBigType,
            int rankType,RankInfoCallback callback) {
        // Builds the same request as fetchMyRanking. handleRankingDataResponse and
        // handleMyRankingResponse behave the same way.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("rankBigType",rankBigType);
        params.put("rankType",rankType);
        httpClient.postJson(params, baseUrl + "/rankingData/agFindMyRankingDataApi", (retCode, info, data) -> handleRankingDataResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchSignRewardConfig ( String userId, SignConfigCallback callback) {
        // Loads the sign-in reward configuration, delivered as one AttendInfo converted from data.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/cfgSignReward/agQueryCfgDataApi", (retCode, info, data) -> handleSignRewardResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchThumbsMessages ( String userId,int pageCurNum, int pageSize,
            PagedListCallback callback) {
        // This is one of the few list calls whose transport failure also goes to onError: it
        // passes retCode with ApiClient's own info string, while a refusal passes the server code
        // and message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/playerMessage/agQueryThumbsMsgDataApi", (retCode, info, data) -> handleThumbsMessageResponse(callback, retCode, info, data));
    }

    @Override
    public void userSignIn ( String userId,UniversalCallback callback) {
        // Records today's sign-in for the user. Success returns the raw UniversalBean; any refusal
        // reaches onFailure with retCode, not the server code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/cfgSignReward/agUserSignInApi", (retCode, info, data) -> handleUserSignInResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchVipGrade ( String userId,
            int pageCurNum, int pageSize, MemberShipCallback callback) {
        // Paging values are sent, but the reply is converted into one VMemberShip object from
        // data, not a list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageSize",pageSize);
        params.put("pageCurNum",pageCurNum);
        httpClient.postJson(params, baseUrl + "/cfgVipGrade/agQueryVipDataApi", (retCode, info, data) -> handleVipResponse(callback, retCode, info, data));
    }

    @Override
    public void getMomentInfo ( String userId,String momentId,
            MomentCallback callback) {
        // Fetches one moment by momentId. Data becomes a single Moment, and a refusal reaches
        // onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("momentId",momentId);
        httpClient.postJson(params, baseUrl + "/communityDynamics/getCommunityDynamicsInfoById", (retCode, info, data) -> handleMomentDetailResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchAchievements ( String userId,RawResponseCallback callback) {
        // Uses ApiClient.get with userId as its first argument instead of a parameter map, so no
        // session keys are added here. The body is not parsed; the raw string goes to onSuccess
        // after Logger.log prints it.
        httpClient.get(userId, new ApiClient.Callback() {
            @Override
            public void onResult(int retCode, String info, String context) {
                Logger.log(context);
                if (200 == retCode) {
                    // Delivered on the main thread, like every other result
                    mainHandler.post(() -> callback.onSuccess(context));
                    return;
                }
                // Any retCode other than 200 is passed through unchanged, so the caller sees
                // ApiClient's code directly.
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        });
    }

    @Override
    public void fetchOfficialActivities ( String userId,int pageCurNum, int pageSize,
            String isSuspension, ActivityListCallback callback) {
        // isSuspension is optional and omitted when null or empty. The data list is converted with
        // EventDetailListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        if(!TextUtils.isEmpty(isSuspension)) params.put("isSuspension",isSuspension);
        httpClient.postJson(params, baseUrl + "/playerMessage/agQueryOfficialActivityDataApi", (retCode, info, data) -> handleOfficialActivityResponse(callback, retCode, info, data));
    }

    @Override
    public void saveOrder ( String userId,String receivingAddressId,
            int goodsNum,String goodsName,
            UniversalCallback callback) {
        // Places an order for goodsNum of goodsName, shipped to the given address id. A refusal
        // passes the server code to onFailure, so the caller can tell refusal reasons apart.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("receivingAddressId",receivingAddressId);
        params.put("goodsNum",goodsNum);
        params.put("goodsName",goodsName);
        httpClient.postJson(params, baseUrl + "/userOrderMananger/saveOrderApi", (retCode, info, data) -> handleSaveOrderResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchMoments ( String userId,int pageNum, int pageSize,
            MomentListCallback callback) {
        // This endpoint, like fetchFollowedMoments and fetchFocusOnUsers, takes "pageNum" rather
        // than the "pageCurNum" used by the other paged calls. The key must match what each
        // endpoint reads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/communityDynamics/getCommunityDynamicsData", (retCode, info, data) -> handleDynamicsResponse(callback, retCode, info, data));
    }

    @Override
    public void queryUserInfo ( String userId, UserInfoCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        // A second put on "userCode" replaces deviceId, so the server receives the userId argument
        // under that key.
        params.put("userCode",userId);
        // handleUserInfoResponse parses the whole body as a LoginInfo and passes only its user
        // info to the caller.
        httpClient.postJson(params, baseUrl + "/user/agQueryUserInfoApi", (retCode, info, data) -> handleUserInfoResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchCollageLogs ( String userId,int pageCurNum, int pageSize,
            CollageLogCallback callback) {
        // Paged history of collage records, converted with GroupTogetherRecordListToken's Type.
        // Failures of either kind reach onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/playerCollageLog/queryPlayerCollageLogApi", (retCode, info, data) -> handleCollageLogResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchCollageList ( String userId, RuleListCallback callback) {
        // Returns the collage rule list. Failures go to onError: the server's code and message on
        // refusal, or a fixed text on transport failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/collageSysCfg/queryCollageListApi", (retCode, info, data) -> handleCollageResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchDailyTasks ( String userId,DailyTaskCallback callback) {
        // The daily task list is converted with DailyMissionListToken's Type. Errors come through
        // onError with a message on both the refusal and the transport paths.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/perDayTaskProcess/queryPerDayTaskApi", (retCode, info, data) -> handleDailyTasksResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchOnlineHotPlayUsers ( String userId, SharingListCallback callback) {
        // The data list is converted with SharingListToken's Type. Both failure paths report
        // retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/machineOnlineUsers/queryOnlineHotPlayUserDataApi", (retCode, info, data) -> handleOnlineHotPlayUsersResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchOfficialActivityById ( String activityId,String userId, EventDetailCallback callback) {
        // Fetches one official activity, delivered as an EventDetail converted from data.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("activityId",activityId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/authorityActivity/agQueryOfficialActivityByIdApi", (retCode, info, data) -> handleOfficialActivityDetailResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchFollowedMoments ( String userId,int pageNum, int pageSize,
            MomentListCallback callback) {
        // Reply handling matches fetchMoments: both convert data with MomentListToken's Type and
        // report failures with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/moment/getAllMomentByFollowedUser", (retCode, info, data) -> handleMomentsResponse(callback, retCode, info, data));
    }

    @Override
    public void praiseRankedUser ( String rankBigType,String rankType,
            String thumbsStatus,String userId,
            String likeUserId,UniversalCallback callback) {
        // All ranking fields are taken as strings here, unlike fetchRank, which sends ints. A
        // refusal passes the server code to onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("rankBigType",rankBigType);
        params.put("rankType",rankType);
        params.put("thumbsStatus",thumbsStatus);
        params.put("userId",userId);
        params.put("likeUserId",likeUserId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/rankingData/praiseCmdApi", (retCode, info, data) -> handlePraiseResponse(callback, retCode, info, data));
    }

    @Override
    public void freeLockCard ( String userId,String machineInfoId,
            UniversalCallback callback) {
        // Releases a lock card for one machine. handleLockCardResponse separates a server refusal
        // from an empty body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        httpClient.postJson(params, baseUrl + "/machineManager/freePlayerLockCardApi", (retCode, info, data) -> handleLockCardResponse(callback, retCode, info, data));
    }

    @Override
    public void bindAccount ( String userId,int bindType,
            String bindValue,String bindValueName,
            String smsCode,String accessToken,
            UniversalCallback callback) {
        // Binds an outside account of bindType to the user. The server code and message return
        // through onError on refusal, and a fixed text on transport failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("bindType",bindType);
        params.put("bindValue",bindValue);
        params.put("bindValueName",bindValueName);
        // smsCode and accessToken are each sent only when non-empty, so a bind that needs just one
        // of them can leave the other null.
        if(!TextUtils.isEmpty(smsCode)) params.put("smsCode",smsCode);
        if(!TextUtils.isEmpty(accessToken)) params.put("accessToken",accessToken);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/user/bindThirdPartyAccountApi", (retCode, info, data) -> handleBindAccountResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchCommonConfig ( CommonConfigCallback callback) {
        // Needs nothing but the session pair. Success requires code 100 and non-null data, which
        // is converted into DefaultConfigData.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/basicDataItemCfg/agGetCommonDataApi", (retCode, info, data) -> handleCommonDataResponse(callback, retCode, info, data));
    }

    @Override
    public void reportRepair ( String userId,String machineInfoId,
            UniversalCallback callback) {
        // Files a repair report for one machine. Any refusal reaches onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        httpClient.postJson(params, baseUrl + "/machineReportForRepairLog/agSaveReportRepairLogApi", (retCode, info, data) -> handleReportRepairLogResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchBroadcasts ( String busyType, NoticeCallback callback) {
        // busyType is sent as the string given. The data list is converted with
        // HeadlineListToken's Type, and a refusal passes the server code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("busyType",busyType);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/noticeBroadcast/agQueryDataApi", (retCode, info, data) -> handleBroadcastResponse(callback, retCode, info, data));
    }

    @Override
    public void appealFeedbackReply ( String userId,String feedbackId,
            UniversalCallback callback) {
        // Appeals one feedback reply. A refusal reaches onError with retCode and the server's
        // message; a transport failure reaches onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("feedbackId",feedbackId);
        httpClient.postJson(params, baseUrl + "/userServiceFeedback/agFeedbackReplyAppealApi", (retCode, info, data) -> handleFeedbackReplyResponse(callback, retCode, info, data));
    }

    @Override
    public void saveFeedback ( int mtype,int problemType,
            ArrayList<String> busyList,String problemDescription, String userId, FeedbackSaveCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("mtype",mtype);
        params.put("problemType",problemType);
        // busyList must not be null, since size() is called on it directly. An empty list leaves
        // picList out of the request entirely.
        if(busyList.size()>0){
            StringBuilder temp = new StringBuilder();
            // Joins entries with commas and no trailing separator: ["a.jpg", "b.jpg"] gives
            // "a.jpg,b.jpg", and a single entry gives just that entry.
            for (int i = 0; i < busyList.size(); i++) {
                if(i==0){
                    temp.append(busyList.get(i));
                }else{
                    temp.append(",");
                    temp.append(busyList.get(i));
                }
            }
            params.put("picList",temp.toString());
        }
        params.put("problemDescription",problemDescription);
        params.put("userId",userId);
        // A transport failure reaches onError with a fixed message. A refusal passes retCode with
        // the server's info rather than the server code.
        httpClient.postJson(params, baseUrl + "/userServiceFeedback/agSaveDataApi", (retCode, info, data) -> handleFeedbackSaveResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchFeedbackDetail ( String userId,String feedbackId,
            FeedbackDetailCallback callback) {
        // Fetches one feedback thread. Its handler reads the result part rather than data and
        // parses dates with a fixed pattern.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("feedbackId",feedbackId);
        httpClient.postJson(params, baseUrl + "/userServiceFeedback/agQueryUserFeedbackInfoByIdApi", (retCode, info, data) -> handleFeedbackDetailResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchSysMessagePage ( String userId,int pageCurNum,
            int pageSize, SysMessagePageCallback callback) {
        // Shares its endpoint with fetchSysMessages but uses caller-supplied paging. It reads the
        // list part of the reply, and any non-null body counts as success whatever its code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/playerMessage/agQuerySysMsgDataApi", (retCode, info, data) -> handleSysMessagePageResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchFeedbackList ( String userId,int pageCurNum,int pageSize,
            FeedbackListCallback callback) {
        // The body is parsed whole as a FeedBackListBean, which reaches the caller unchanged when
        // the code is 100.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/userServiceFeedback/agQueryFeedbackDataApi", (retCode, info, data) -> handleFeedbackListResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchCarousel ( String userId, BannerCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        // Log the request without the session token
        HashMap<String, Object> logParams = new HashMap<>(params);
        logParams.remove("token");
        Log.e("Banner",new Gson().toJson(logParams));
        // handleCarouselResponse parses the whole body as a list with HomePageEventListToken's
        // Type and does no code check.
        httpClient.postJson(params, baseUrl + "/carousel/agQueryCarouselDataApi", (retCode, info, data) -> handleCarouselResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchFocusOnUsers ( String userId,int followStatus,int pageNum,
            int pageSize, FollowedInfoCallback callback) {
        // followStatus is passed through as an int, with "pageNum" paging. The data list is
        // converted with FollowedListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("followStatus",followStatus);
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/focusOn/getFocusOnUserOrFans", (retCode, info, data) -> handleFocusOnListResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchDefaultAddress ( String userId,AddressCallback callback) {
        // Loads the user's default shipping address as one AddressDetail. A refusal passes the
        // server code to onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/shipToAddressCfg/queryDefaultAdressApi", (retCode, info, data) -> handleDefaultAddressResponse(callback, retCode, info, data));
    }

    @Override
    public void exchangeCoin ( String userId,String exchangeNum,
            ExchangeCallback callback) {
        // exchangeNum is sent as the caller's string, not parsed here. On code 100 the data
        // becomes an ExchangeLottery; a refusal passes the server code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("exchangeNum",exchangeNum);
        httpClient.postJson(params, baseUrl + "/planetCoinCfg/agExchangeCoinApi", (retCode, info, data) -> handleExchangeCoinResponse(callback, retCode, info, data));
    }

    @Override
    public void focusOnUser ( String userId,String followedUserId,
            int followStatus,ActionCallback callback) {
        // Follows or unfollows followedUserId depending on followStatus. Any refusal reaches
        // onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("followedUserId",followedUserId);
        params.put("followStatus",followStatus);
        httpClient.postJson(params, baseUrl + "/focusOn/focusOnUser", (retCode, info, data) -> handleFocusOnResponse(callback, retCode, info, data));
    }

    @Override
    @SuppressLint("HardwareIds")
    public void appLogin ( String name,String userOpenid,
            String headimgurl,String phoneNumber,
            String smsCode,String pid,int loginType,String accessToken,
            LoginCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name",name);
        params.put("userOpenid",userOpenid);
        params.put("headimgurl",headimgurl);
        params.put("loginType",loginType);
        params.put("phoneNumber",phoneNumber);
        // modelNumber is the device's Settings.Secure.ANDROID_ID, read through MyApplication2's
        // context rather than appContext. The @SuppressLint on this method silences the lint check
        // against reading it.
        params.put("modelNumber",Settings.Secure.getString(
                MyApplication2.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        // smsCode, pid and accessToken are sent only when non-empty, so one method serves login
        // types that need different subsets of them.
        if(!TextUtils.isEmpty(smsCode)) params.put("smsCode",smsCode);
        if(!TextUtils.isEmpty(pid)) params.put("pid",pid);
        if(!TextUtils.isEmpty(accessToken)) params.put("accessToken",accessToken);
        // token and userCode carry whatever session values are held at call time.
        // handleLoginResponse replaces both when the login is accepted.
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/app_agLoginApi", (retCode, info, data) -> handleLoginResponse(callback, retCode, info, data));
    }

    @Override
    public void postDiscuss ( String userId,String momentId,
            String content,UniversalCallback callback) {
        // Posts a top-level comment on a moment. A refusal returns the server code and message
        // through onError.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("momentId",momentId);
        params.put("content",content);
        httpClient.postJson(params, baseUrl + "/momentDiscuss/postDiscuss", (retCode, info, data) -> handlePostDiscussResponse(callback, retCode, info, data));
    }

    @Override
    public void deleteAddress ( String userId,String id,
            UniversalCallback callback) {
        // Deletes the address with the given id. A refusal passes the server code to onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("id",id);
        httpClient.postJson(params, baseUrl + "/shipToAddressCfg/deleteAdressByIdApi", (retCode, info, data) -> handleDeleteAddressResponse(callback, retCode, info, data));
    }

    @Override
    public void getOtherUserInfo ( String userId,String otherUserId,
            OtherUserInfoCallback callback) {
        // Looks up another user's profile, delivered as a FollowedInfo converted from data.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("otherUserId",otherUserId);
        httpClient.postJson(params, baseUrl + "/focusOn/getOtherUserInfo", (retCode, info, data) -> handleOtherUserInfoResponse(callback, retCode, info, data));
    }

    @Override
    public void checkCouponLegality ( String userCouponId,String sysRechargeId,
            PaymentCallback callback) {
        // The reply body itself is parsed as an ActualPayment. There is no wrapping code to check,
        // only a null test.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userCouponId",userCouponId);
        params.put("sysRechargeId",sysRechargeId);
        httpClient.postJson(params, baseUrl + "/playerCoupon/checkPlayerCouponLegalityByIdApi", (retCode, info, data) -> handleCouponCheckResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchSysMessages ( String userId, Integer busyType, SysMessageListCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        // Always requests page 0 with a page size of 100, so this call sees only that first page
        // whatever the caller needs.
        params.put("pageCurNum",0);
        params.put("pageSize",100);
        params.put("busyType",busyType);
        httpClient.postJson(params, baseUrl + "/playerMessage/agQuerySysMsgDataApi", (retCode, info, data) -> handleSysMessageResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchOnlinePlayerInfo ( String userId,String machineInfoId,
            UniversalCallback callback) {
        // The reply is delivered raw on code 100, and a refusal passes the server code to
        // onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("machineInfoId",machineInfoId);
        httpClient.postJson(params, baseUrl + "/playerOnlineUsers/agQueryOnlinePlayerInfoApi", (retCode, info, data) -> handleOnlinePlayerResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchMachines ( String userId,int mType,ClassificationCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("mType",mType);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        // Handled inline rather than by a named handler. The whole body becomes a
        // MachineClassificationBean whenever retCode is 200, with no code check.
        httpClient.postJson(params, baseUrl + "/machineManager/agQueryingMachineDataApi", new ApiClient.Callback() {

            @Override
            public void onResult(int retCode, String info, String context) {
                if (200 == retCode) {
                    mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(context, MachineClassificationBean.class)));
                    return;
                }
                mainHandler.post(() -> callback.onFailure(retCode));
            }

        });
    }

    @Override
    public void fetchUserHome ( String userId, HomeMessageCallback callback) {
        // The reply is parsed as UniversalBean3, whose data is already an ISHomeMessage, so no
        // conversion round trip is needed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/playerMessage/agQueryUserHomeDataApi", (retCode, info, data) -> handleHomeMessageResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPersonalTags ( String userId, PersonalTagCallback callback) {
        // The personal tag list is read from the rows part of the reply, not from data, and
        // converted with UserLabelListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/personalTag/queryDataApi", (retCode, info, data) -> handlePersonalTagResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPlayerCharterCards ( String userId,int statusType,
            int pageCurNum,int pageSize, CharterCardCallback callback) {
        // Its handler accepts any non-null body whatever its code, and parses dates with the
        // yyyy-MM-dd HH:mm pattern.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("statusType",statusType);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/playerCharterCard/agQueryPlayerCharterCardByParammerApi", (retCode, info, data) -> handleCharterCardResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPlayerCharterCardsInRoom ( String userId,
            int statusType,int mtypeCode,int pageCurNum,
            int pageSize, CharterCardCallback callback) {
        // Adds mtypeCode to the filters of fetchPlayerCharterCards. The list is converted with
        // CharterCardAvailableListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("statusType",statusType);
        params.put("mtypeCode",mtypeCode);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/playerCharterCard/agQueryPlayerCharterCardInRoomByParammerApi", (retCode, info, data) -> handleRoomCharterCardResponse(callback, retCode, info, data));
    }

    @Override
    public void saveShipToAddress ( String userId,String id,String receiver,
            String contact,String selectAddress,String specificAddress,
            String isDefault,UniversalCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        // id and isDefault are sent only when non-empty. The other four address fields are always
        // put as given.
        if(!TextUtils.isEmpty(id)) params.put("id",id);
        params.put("receiver",receiver);
        params.put("contact",contact);
        params.put("selectAddress",selectAddress);
        params.put("specificAddress",specificAddress);
        if(!TextUtils.isEmpty(isDefault)) params.put("isDefault",isDefault);
        httpClient.postJson(params, baseUrl + "/shipToAddressCfg/saveShipToAddressApi", (retCode, info, data) -> handleSaveAddressResponse(callback, retCode, info, data));
    }

    @Override
    public void submitRealNameAuth ( String userId,String idCard,
            String name,String phone,UniversalCallback callback) {
        // Submits identity details to the phone verification endpoint. Errors come back through
        // onError with the server message, or a fixed text on transport failure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("idCard",idCard);
        params.put("name",name);
        params.put("phone",phone);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/user/phoneVerificationApi", (retCode, info, data) -> handlePhoneVerificationResponse(callback, retCode, info, data));
    }

    @Override
    public void operateQueue ( String userId,int operateQueueType,
            String machineInfoId, RoomQueueCallback callback) {
        // On code 100 the data becomes a RoomQueueInfo. Refusals give onError with the server code
        // and message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("operateQueueType",operateQueueType);
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/machineManager/appointmentQueuingCmdApi", (retCode, info, data) -> handleQueuingResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchRechargeTaskReward ( String userId,String id,
            UniversalCallback callback) {
        // Claims the reward for one recharge task by id. Both failure paths go to onError,
        // carrying the server message or a fixed text.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("id",id);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/rechargeTaskRewardLog/fetchRewardRechargeTaskApi", (retCode, info, data) -> handleRechargeTaskRewardResponse(callback, retCode, info, data));
    }

    @Override
    public void findRechargeTaskList ( String userId,RechargeTaskCallback callback) {
        // The task list is converted with MissionRewardListToken's Type, and errors arrive as
        // onError with a message.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/rechargeTaskRewardLog/findRechargeTaskListApi", (retCode, info, data) -> handleRechargeTasksResponse(callback, retCode, info, data));
    }

    @Override
    public void queryNobleRecharge ( String userId,NobleRechargeCallback callback) {
        // The recharge options are read from the rows part of the reply and converted with
        // NobleRechargeListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/cfgNobleRecharge/queryCfgNobleRechargeDataApi", (retCode, info, data) -> handleNobleRechargeResponse(callback, retCode, info, data));
    }

    @Override
    public void checkLegality ( String userId,String machineInfoId,
            RoomCheckCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        // machineInfoId is optional. The reply can lead to one of five callback methods, chosen by
        // code in handleLegalityCheckResponse.
        if(!TextUtils.isEmpty(machineInfoId)) params.put("machineInfoId",machineInfoId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/machineManager/agLegalityCheckIntoRoomApi", (retCode, info, data) -> handleLegalityCheckResponse(callback, retCode, info, data));
    }

    @Override
    public void saveInvitationCode ( String userId,String invitationCode,
            UniversalCallback callback) {
        // Its handler treats any non-null body as success, so the caller must read the bean's code
        // itself to learn whether the code was saved.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("invitationCode",invitationCode);
        httpClient.postJson(params, baseUrl + "/inviteManagement/preserveInvitationCodeApi", (retCode, info, data) -> handleInviteCodeResponse(callback, retCode, info, data));
    }

    @Override
    public void queryOrderData ( String userId,int pageCurNum,
            int pageSize,OrderListCallback callback) {
        // The order list is converted with OrderListToken's Type. A refusal passes the server code
        // to onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/userOrderMananger/queryOrderDataApi", (retCode, info, data) -> handleOrdersResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchProtocol ( String protocolCode,ProtocolCallback callback) {
        // Uses the same endpoint and keys as fetchAgreement. This one delivers a Protocol
        // converted from data, while fetchAgreement delivers the raw bean.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("protocolCode",protocolCode);
        httpClient.postJson(params, baseUrl + "/agreementCfg/agFindAgreementInfoApi", (retCode, info, data) -> handleAgreementResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchRechargeList ( String userId,int currencyType,
            RechargeListCallback callback) {
        // currencyType is an int here, unlike the string filter in fetchPlayerCoupons. Success
        // needs code 100 and a non-null list.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("currencyType",currencyType);
        httpClient.postJson(params, baseUrl + "/sysCfgRecharge/agQuerySysRechargeDataByTypeApi", (retCode, info, data) -> handleRechargeListResponse(callback, retCode, info, data));
    }

    @Override
    public void savePersonalTag ( String userId,String personalSignId,
            UniversalCallback callback) {
        // Saves the chosen personal tag id. Any refusal reaches onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("personalSignId",personalSignId);
        httpClient.postJson(params, baseUrl + "/personalTag/personalTagSaveApi", (retCode, info, data) -> handlePersonalSignResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchLockCards ( String userId,int statusType,
            int pageCurNum,int pageSize, CharterCardCallback callback) {
        // Its handler converts data with CharterCardListToken's Type using a plain Gson without
        // the date pattern, and accepts any non-null body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("statusType",statusType);
        params.put("pageCurNum",pageCurNum);
        params.put("pageSize",pageSize);
        httpClient.postJson(params, baseUrl + "/userCharterCard/findLockCardByCurrencyTypeApi", (retCode, info, data) -> handleLockCardListResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchPlayerLockCardsInRoom ( String userId,int mtypeCode, LockCardListCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        // Uses fixed filters: statusType 0, page 0 and page size 20. Only mtypeCode and the user
        // come from the caller.
        params.put("statusType",0);
        params.put("mtypeCode",mtypeCode);
        params.put("pageCurNum",0);
        params.put("pageSize",20);
        httpClient.postJson(params, baseUrl + "/playerCharterCard/findPlayerLockCardInRoomByParammerApi", (retCode, info, data) -> handleRoomLockCardResponse(callback, retCode, info, data));
    }

    @Override
    public void operateRoom ( String userId,String machineInfoId,
            String operateType,String userChartercardId,
            PlayGameCallback callback) {
        // Sends a charter card id under the "userChartercardId" key. postRoomOperation builds the
        // shared body and routes the reply.
        postRoomOperation(userId, machineInfoId, operateType, "userChartercardId", userChartercardId, callback);
    }

    @Override
    public void useLockCard ( String userId,String machineInfoId,
            String operateType,String userLockcardId,
            PlayGameCallback callback) {
        // Same operation as operateRoom, but the card id goes under the "userLockcardId" key.
        postRoomOperation(userId, machineInfoId, operateType, "userLockcardId", userLockcardId, callback);
    }

    /**
     * Builds the request body shared by operateRoom and useLockCard, which pass in the name of the
     * card-id key. The reply is parsed whole as a PlayGame whenever retCode is 200.
     */
    private void postRoomOperation ( String userId,String machineInfoId,
            String operateType,String cardKey,String cardId,
            PlayGameCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("machineInfoId",machineInfoId);
        params.put("operateType",operateType);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        // The card id is sent only when non-empty, so the operation can also run without a card.
        if(!TextUtils.isEmpty(cardId)) params.put(cardKey,cardId);
        httpClient.postJson(params, baseUrl + "/machineManager/agRoomOperationApi", (retCode, info, data) -> handleRoomOperationResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchDiscussList ( String userId,String momentId,
            CommentListCallback callback) {
        // Loads the comments on one moment, converted with MomentCommentListToken's Type.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        params.put("momentId",momentId);
        httpClient.postJson(params, baseUrl + "/momentDiscuss/getDiscussList", (retCode, info, data) -> handleDiscussListResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchAgreement ( String protocolCode,UniversalCallback callback) {
        // Returns the raw UniversalBean on code 100. A refusal passes the server code to
        // onFailure.
        HashMap<String, Object> params = new HashMap<>();
        params.put("protocolCode",protocolCode);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/agreementCfg/agFindAgreementInfoApi", (retCode, info, data) -> handleAgreementInfoResponse(callback, retCode, info, data));
    }

    @Override
    public void markAllMessagesRead ( String userId,UniversalCallback callback) {
        // Marks every message read in one request. Any refusal reaches onFailure with retCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        params.put("userId",userId);
        httpClient.postJson(params, baseUrl + "/playerMessage/agOneButtonIsReadApi", (retCode, info, data) -> handleOneButtonReadResponse(callback, retCode, info, data));
    }

    @Override
    public void fetchDailyTaskReward ( String userId,UniversalCallback callback) {
        // A refusal passes the server code to onFailure, so the caller can tell a reward already
        // taken from other refusals.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("token",appChannel);
        params.put("userCode",deviceId);
        httpClient.postJson(params, baseUrl + "/perDayTaskProcess/fetchRewardPerDayTaskApi", (retCode, info, data) -> handleDailyTaskRewardResponse(callback, retCode, info, data));
    }

    /**
     * Shows the pattern most handlers follow. A non-200 retCode goes to onFailure. With 200, the
     * body is parsed as UniversalBean; code 100 goes to onSuccess and any other code to onFailure
     * with retCode, so 200 is passed. getCode is called on the parsed bean directly, so a 200
     * reply is expected to carry a body.
     */
    private void handleLogOutResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Checks that data is present but not the code, so a body with data reaches onSuccess whatever
     * its code.
     */
    private void handleRoomLockCardResponse(LockCardListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null && bean.getData() != null) {
                // bean.getData() is written back to JSON and parsed again against the token's
                // Type. That second parse produces the typed list the callback expects; many
                // handlers below use the same round trip.
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new LockCardListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Refusals keep the server's code and info for onError, while transport failures reach
     * onFailure with retCode.
     */
    private void handlePushDynamicsResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Both failure paths call onFailure with retCode, so a refused like and a network failure look
     * the same to the caller.
     */
    private void handleThumbsDynamicsResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data into a Protocol on code 100. Otherwise onFailure receives retCode.
     */
    private void handleAgreementResponse(ProtocolCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), Protocol.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * The bean is delivered as is on code 100. Other codes pass bean.getCode() to onFailure
     * instead of retCode.
     */
    private void handleAgreementInfoResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Gson returns null for an empty body, which this null check routes to onFailure.
     */
    private void handleCouponCheckResponse(PaymentCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            ActualPayment payment = new Gson().fromJson(data, ActualPayment.class);
            if (payment != null) {
                mainHandler.post(() -> callback.onSuccess(payment));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same pattern as handleLogOutResponse: refusals report retCode, which is 200 on that path.
     */
    private void handleReportRepairLogResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * The newest message of each kind is in UniversalBean2's data, which Gson has already typed.
     */
    private void handleSysMessageResponse(SysMessageListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean2 bean = new Gson().fromJson(data, UniversalBean2.class);
            if (100 == bean.getCode()) {
                // UniversalBean2's getData already yields a List, so no JSON round trip is needed
                // here.
                List list = bean.getData();
                mainHandler.post(() -> callback.onSuccess(list));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Both failure paths go to onError with a message, the server's info on refusal and
     * ApiClient's info on transport failure.
     */
    private void handleThumbsMessageResponse(PagedListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new MessageThumbListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, info));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handlePraiseResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    private void handleRechargeListResponse(RechargeListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            // LogUtils.json prints the raw body, formatted, before it is parsed.
            LogUtils.json(data);
            RechargeListBean bean = new Gson().fromJson(data, RechargeListBean.class);
            // Both conditions are needed. A reply with code 100 and a null list goes to onFailure
            // with 200.
            if (100 == bean.getCode() && bean.getList() != null) {
                mainHandler.post(() -> callback.onSuccess(bean.getList()));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes an AddressDetail. On a refusal onFailure receives the server
     * code.
     */
    private void handleDefaultAddressResponse(AddressCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), AddressDetail.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same pattern as handleLogOutResponse. Any refusal reports retCode.
     */
    private void handleOneButtonReadResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Uses ActionCallback instead of UniversalCallback but delivers the same raw bean.
     */
    private void handleFocusOnResponse(ActionCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Identical to handleRankingDataResponse: data becomes a RankBeanWithMyInfo.
     */
    private void handleMyRankingResponse(RankInfoCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), RankBeanWithMyInfo.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A server rejection goes to onError with the server code and message. A missing body or a
     * transport failure goes to onFailure.
     */
    private void handleLockCardResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            // The null test comes first in both branches, so a body that Gson parsed to null
            // reaches the final onFailure branch.
            if (bean != null && 100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else if (bean != null) {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Needs code 100 and non-null data. A code-100 reply without data still goes to onError, with
     * code 100 and the server's info.
     */
    private void handleCommonDataResponse(CommonConfigCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode() && bean.getData() != null) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), DefaultConfigData.class)));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            // A transport failure returns a fixed message with retCode, so the caller always has
            // text to show.
            mainHandler.post(() -> callback.onError(retCode, "请求失败"));
        }
    }

    /**
     * A refusal passes retCode, i.e. 200, with the server's info; a transport failure passes
     * retCode with a fixed text.
     */
    private void handleFeedbackSaveResponse(FeedbackSaveCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(retCode, bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "提交失败，请重试"));
        }
    }

    /**
     * On code 100 the data becomes one InviteData.
     */
    private void handleInviteResponse(DataCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), InviteData.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes a FollowedInfo.
     */
    private void handleOtherUserInfoResponse(OtherUserInfoCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), FollowedInfo.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data is converted with SharingListToken's Type.
     */
    private void handleOnlineHotPlayUsersResponse(SharingListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new SharingListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same pattern as handleFocusOnResponse, with any refusal reported as retCode.
     */
    private void handleEditUserInfoResponse(ActionCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal reaches onError with retCode and the server's info; a transport failure reaches
     * onFailure.
     */
    private void handleFeedbackReplyResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(retCode, bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    private void handleLoginResponse(LoginCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean.getCode() == 100) {
                LoginInfo loginInfo = new Gson().fromJson(new Gson().toJson(bean.getData()), LoginInfo.class);
                // If data is missing, toJson gives "null" and fromJson gives null, so this branch
                // reports code 100 with a fixed message.
                if (loginInfo == null) {
                    mainHandler.post(() -> callback.onError(bean.getCode(), "登录失败，请重试"));
                    return;
                }
                // Keep the new session for later requests and persist it
                appChannel = loginInfo.getToken();
                // String.valueOf turns the user code, whatever its type, into the String that
                // deviceId holds.
                deviceId = String.valueOf(loginInfo.getUserInfo().getUserCode());
                UserSession.saveUserCode(MyApplication2.getAppContext(), deviceId);
                UserSession.saveToken(MyApplication2.getAppContext(), appChannel);
                // The fields are set before onSuccess is posted, so any request the callback
                // starts already carries the new token and user code.
                mainHandler.post(() -> callback.onSuccess(loginInfo));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            // A transport failure passes retCode with an empty message.
            mainHandler.post(() -> callback.onError(retCode, ""));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleSaveOrderResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data is converted with EventDetailListToken's Type.
     */
    private void handleOfficialActivityResponse(ActivityListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new EventDetailListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Any 200 reply is parsed whole as an UploadPicture, with no code check. An empty body would
     * give onSuccess(null).
     */
    private void handleUploadBase64Response(UploadCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(data, UploadPicture.class)));
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same as handleMyRankingResponse.
     */
    private void handleRankingDataResponse(RankInfoCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), RankBeanWithMyInfo.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Reads the result part rather than data. It checks for a null body, then for code 100.
     */
    private void handleFeedbackDetailResponse(FeedbackDetailCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            GsonBuilder builder = new GsonBuilder();
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null) {
                // dateGson reads date fields written in the yyyy-MM-dd HH:mm pattern. The payload
                // is first written back to JSON with a plain Gson, then parsed with dateGson.
                Gson dateGson = builder.setDateFormat("yyyy-MM-dd HH:mm").create();
                if (100 == bean.getCode()) {
                    mainHandler.post(() -> callback.onSuccess(dateGson.fromJson(new Gson().toJson(bean.getResult()), FeedBackDetail.class)));
                } else {
                    mainHandler.post(() -> callback.onFailure(retCode));
                }
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts the rows part, not data, with UserLabelListToken's Type.
     */
    private void handlePersonalTagResponse(PersonalTagCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getRows()), new UserLabelListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same as handleUploadBase64Response: the whole body becomes an UploadPicture on retCode 200.
     */
    private void handleUploadFileResponse(UploadCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(data, UploadPicture.class)));
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same routing as handleFeedbackReplyResponse.
     */
    private void handleFeedbackAppendResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(retCode, bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data is converted with AddressListToken's Type. A refusal passes the server
     * code.
     */
    private void handleShipToAddressResponse(ShippingAddressCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new AddressListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Checks only for a null body, not the code, so any parsed reply is converted and delivered as
     * a list.
     */
    private void handleCharterCardResponse(CharterCardCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            GsonBuilder builder = new GsonBuilder();
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null) {
                Gson dateGson = builder.setDateFormat("yyyy-MM-dd HH:mm").create();
                // The plain Gson writes data back to JSON; dateGson then parses it against
                // CharterCardListToken's Type, so yyyy-MM-dd HH:mm date strings become dates.
                mainHandler.post(() -> callback.onSuccess((List) dateGson.fromJson(new Gson().toJson(bean.getData()), new CharterCardListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts the list part of UniversalBean2 with MessageListToken's Type. Any non-null body
     * counts as success.
     */
    private void handleSysMessagePageResponse(SysMessagePageCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean2 bean = new Gson().fromJson(data, UniversalBean2.class);
            if (bean != null) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getList()), new MessageListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * The body is parsed whole as a FeedBackListBean, which is passed on unchanged on code 100.
     */
    private void handleFeedbackListResponse(FeedbackListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            FeedBackListBean bean = new Gson().fromJson(data, FeedBackListBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes a VMemberShip.
     */
    private void handleVipResponse(MemberShipCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), VMemberShip.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code and message. A transport failure passes retCode with a
     * fixed text.
     */
    private void handlePhoneVerificationResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求数据失败"));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleDeleteAddressResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes an AlipayResp. A refusal gives onError with the server code and
     * message.
     */
    private void handleAlipayResponse(AlipayCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), AlipayResp.class)));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Like handleCharterCardResponse, but converts with CharterCardAvailableListToken's Type.
     */
    private void handleRoomCharterCardResponse(CharterCardCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            GsonBuilder builder = new GsonBuilder();
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null) {
                Gson dateGson = builder.setDateFormat("yyyy-MM-dd HH:mm").create();
                mainHandler.post(() -> callback.onSuccess((List) dateGson.fromJson(new Gson().toJson(bean.getData()), new CharterCardAvailableListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleDailyTaskRewardResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data is converted with FollowedListToken's Type.
     */
    private void handleFocusOnListResponse(FollowedInfoCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new FollowedListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes a WxPayResp. A refusal gives onError with the server code and
     * message.
     */
    private void handleWeChatPayResponse(WxPayCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), WxPayResp.class)));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes an ExchangeLottery. A refusal passes the server code.
     */
    private void handleExchangeCoinResponse(ExchangeCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), ExchangeLottery.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Serves fetchFollowedMoments, converting with MomentListToken's Type.
     */
    private void handleMomentsResponse(MomentListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new MomentListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * UniversalBean3 already types its data as ISHomeMessage, so the value is delivered without
     * conversion.
     */
    private void handleHomeMessageResponse(HomeMessageCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean3 bean = new Gson().fromJson(data, UniversalBean3.class);
            if (100 == bean.getCode()) {
                ISHomeMessage message = bean.getData();
                mainHandler.post(() -> callback.onSuccess(message));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleOnlinePlayerResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with GroupTogetherRuleListToken's Type. Both failure paths go to onError with
     * a message.
     */
    private void handleCollageResponse(RuleListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new GroupTogetherRuleListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "数据获取失败"));
        }
    }

    /**
     * Parses the whole body as a PlayGame on retCode 200, without reading a code. Logger.log marks
     * that the 200 branch was reached.
     */
    private void handleRoomOperationResponse(PlayGameCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            Logger.log("snap 200 == retCode");
            mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(data, PlayGame.class)));
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes an EventDetail.
     */
    private void handleOfficialActivityDetailResponse(EventDetailCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), EventDetail.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes an AttendInfo.
     */
    private void handleSignRewardResponse(SignConfigCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), AttendInfo.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same pattern as handleLogOutResponse.
     */
    private void handleUserSignInResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleSaveAddressResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code and message. A transport failure passes retCode with a
     * fixed text.
     */
    private void handleRechargeTaskRewardResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求数据失败"));
        }
    }

    /**
     * Converts data with GroupTogetherRecordListToken's Type.
     */
    private void handleCollageLogResponse(CollageLogCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new GroupTogetherRecordListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    private void handleCarouselResponse(BannerCallback callback, int retCode, String info, String data) {
        // Logs the retCode at error level under "Banner" for every reply, before branching.
        Log.e("Banner", "" + retCode);
        if (200 == retCode) {
            // Parses the whole body as a list, so the server must return the array itself rather
            // than a wrapped object.
            mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(data, new HomePageEventListToken(this).getType())));
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Serves fetchMoments. Its handling is the same as handleMomentsResponse.
     */
    private void handleDynamicsResponse(MomentListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new MomentListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Any non-null body goes to onSuccess whatever its code, so the caller must check
     * bean.getCode() to see whether the code was saved.
     */
    private void handleInviteCodeResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with MissionRewardListToken's Type. Both failure paths go to onError with a
     * message.
     */
    private void handleRechargeTasksResponse(RechargeTaskCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new MissionRewardListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求数据失败"));
        }
    }

    private void handleBillListResponse(BillListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            BillListBean bean = new Gson().fromJson(data, BillListBean.class);
            // A code-100 reply with null data goes to onFailure with 200 rather than to an empty
            // success.
            if (100 == bean.getCode() && bean.getData() != null) {
                mainHandler.post(() -> callback.onSuccess(bean.getData()));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes a RoomQueueInfo. The failure paths carry either the server's or
     * a fixed message.
     */
    private void handleQueuingResponse(RoomQueueCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), RoomQueueInfo.class)));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求失败"));
        }
    }

    private void handleLegalityCheckResponse(RoomCheckCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            // 100 admits entry; 102, 103 and 104 each report a different pre-entry check result
            if (100 == bean.getCode()) {
                // Code 100 carries its payload in the machineInfo field, not in data, and is delivered
                // to onMachineDetail. The 102, 103 and 104 branches all read data as a
                // BeforeEntryRoomCheck.
                mainHandler.post(() -> callback.onMachineDetail(new Gson().fromJson(new Gson().toJson(bean.getMachineInfo()), MachineClassification.MachineDetail.class)));
            } else if (102 == bean.getCode()) {
                mainHandler.post(() -> callback.onRoomCheck102(new Gson().fromJson(new Gson().toJson(bean.getData()), BeforeEntryRoomCheck.class)));
            } else if (103 == bean.getCode()) {
                mainHandler.post(() -> callback.onRoomCheck103(new Gson().fromJson(new Gson().toJson(bean.getData()), BeforeEntryRoomCheck.class)));
            } else if (104 == bean.getCode()) {
                mainHandler.post(() -> callback.onRoomCheck104(new Gson().fromJson(new Gson().toJson(bean.getData()), BeforeEntryRoomCheck.class)));
            } else {
                // Any other server code, including failures that are neither admission nor one of
                // the three checks, goes to onError with the server's message.
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            // A transport failure passes retCode with an empty message.
            mainHandler.post(() -> callback.onError(retCode, ""));
        }
    }

    /**
     * On code 100 the data becomes a CheckUpdate.
     */
    private void handleUpdateResponse(UpdateCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), CheckUpdate.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Same pattern as handleLogOutResponse.
     */
    private void handlePersonalSignResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * On code 100 the data becomes a single Moment.
     */
    private void handleMomentDetailResponse(MomentCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(new Gson().fromJson(new Gson().toJson(bean.getData()), Moment.class)));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with MomentCommentListToken's Type.
     */
    private void handleDiscussListResponse(CommentListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new MomentCommentListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code and message. A transport failure passes retCode with a
     * fixed text.
     */
    private void handleBindAccountResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求数据失败"));
        }
    }

    private void handleUserInfoResponse(UserInfoCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            // The whole body is parsed as a LoginInfo, not a UniversalBean, and no code is
            // checked. Only a null parse counts as failure.
            LoginInfo loginInfo = new Gson().fromJson(data, LoginInfo.class);
            if (loginInfo == null) {
                mainHandler.post(() -> callback.onFailure(retCode));
                return;
            }
            // getUserInfo is delivered as is, and may be null when the body lacks that field.
            mainHandler.post(() -> callback.onSuccess(loginInfo.getUserInfo()));
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal gives onError with the server code and message. A transport failure gives
     * onFailure.
     */
    private void handlePostDiscussResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleGoDownSnapshotResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts the rows part with NobleRechargeListToken's Type.
     */
    private void handleNobleRechargeResponse(NobleRechargeCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getRows()), new NobleRechargeListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with CouponListToken's Type.
     */
    private void handleCouponResponse(CouponLoadCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new CouponListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with HeadlineListToken's Type. A refusal passes the server code.
     */
    private void handleBroadcastResponse(NoticeCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new HeadlineListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Any non-null body is delivered whatever its code. It is converted with
     * CharterCardListToken's Type using a plain Gson, without the date pattern.
     */
    private void handleLockCardListResponse(CharterCardCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (bean != null) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new CharterCardListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(retCode));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal gives onError with the server code and message. A transport failure gives
     * onFailure.
     */
    private void handleDiscussReplyResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * A refusal passes the server code to onFailure.
     */
    private void handleSmsCodeResponse(UniversalCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess(bean));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with OrderListToken's Type. A refusal passes the server code.
     */
    private void handleOrdersResponse(OrderListCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new OrderListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onFailure(bean.getCode()));
            }
        } else {
            mainHandler.post(() -> callback.onFailure(retCode));
        }
    }

    /**
     * Converts data with DailyMissionListToken's Type. Both failure paths go to onError with a
     * message.
     */
    private void handleDailyTasksResponse(DailyTaskCallback callback, int retCode, String info, String data) {
        if (200 == retCode) {
            UniversalBean bean = new Gson().fromJson(data, UniversalBean.class);
            if (100 == bean.getCode()) {
                mainHandler.post(() -> callback.onSuccess((List) new Gson().fromJson(new Gson().toJson(bean.getData()), new DailyMissionListToken(this).getType())));
            } else {
                mainHandler.post(() -> callback.onError(bean.getCode(), bean.info));
            }
        } else {
            mainHandler.post(() -> callback.onError(retCode, "请求失败"));
        }
    }

    public static void handleChatSaveResponse(int retCode, String info, String context) {
    }

    public static void handleGameCommandResponse(int retCode, String info, String context) {
    }

    public static void handleGameOperateResponse(int retCode, String info, String context) {
        if (200 == retCode) {
            int code = new Gson().fromJson(context, UniversalBean.class).code;
        }
    }

    public static void handleRoomHeartbeatResponse(int retCode, String info, String context) {
    }

}
