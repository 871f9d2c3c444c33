/*
 * Declares the full set of server calls as abstract methods, each taking plain request values and,
 * in most cases, a typed callback that receives the result. getInstance hands callers the object
 * ApiClient2 gives for a context, so callers depend only on this type. The four command-style
 * methods saveRoomChat, sendRoomHeartbeat, sendGameCommand and sendCoinCommand take no callback,
 * so callers cannot observe their outcome. deviceId and appChannel are read from UserSession once,
 * when the class is initialized, and any code can reassign them because they are public and not
 * final.
 */
package app.net;

import android.content.Context;

import com.melvilia.kangarooplanet.base.MyApplication2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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

import app.util.UserSession;

public abstract class ApiService {

    /**
     * Evaluated when ApiService is first initialized, so the value reflects UserSession at that
     * moment and is not re-read later.
     */
    public static String deviceId = UserSession.getDeviceId(MyApplication2.getInstance());
    public static String appChannel = UserSession.getAppChannel(MyApplication2.getInstance());

    /**
     * Delegates to ApiClient2.getInstance(context); this class itself neither creates nor caches
     * an instance.
     */
    public static ApiService getInstance(Context context) {return ApiClient2.getInstance(context);}

    /**
     * Paged calls take the page number before the page size; both pageCurNum and pageNum are used
     * as names for that position.
     */
    public abstract void fetchSysMessagePage(String userId, int pageCurNum, int pageSize, SysMessagePageCallback callback);

    public abstract void saveGoDownSnapshot(String userId, String operateTag, String gameBatchNo, String gameImgUrl, UniversalCallback callback);

    /**
     * isSuspension is passed as a String, unlike the int filters elsewhere.
     */
    public abstract void fetchOfficialActivities(String userId, int pageCurNum, int pageSize, String isSuspension, ActivityListCallback callback);

    public abstract void markAllMessagesRead(String userId, UniversalCallback callback);

    public abstract void fetchVipGrade(String userId, int pageCurNum, int pageSize, MemberShipCallback callback);

    /**
     * Takes the same seven values as executeAliPay, in the same order; only the callback type
     * differs.
     */
    public abstract void executeWeChatPay(String userId, String id, String activityId, int payType, String userCouponId, String sysCollageId, WxPayCallback callback);

    /**
     * thumbsStatus is an int here but a String in praiseRankedUser.
     */
    public abstract void thumbsMoment(String userId, String momentId, int thumbsStatus, UniversalCallback callback);

    /**
     * fetchRank and fetchMyRanking take identical parameters and the same RankInfoCallback type.
     */
    public abstract void fetchRank(String userId, int rankBigType, int rankType, RankInfoCallback callback);

    /**
     * Here the rank types and thumbsStatus are Strings and userId comes fourth, unlike fetchRank's
     * int types after userId, so int values must be converted.
     */
    public abstract void praiseRankedUser(String rankBigType, String rankType, String thumbsStatus, String userId, String likeUserId, UniversalCallback callback);

    public abstract void fetchSignRewardConfig(String userId, SignConfigCallback callback);

    public abstract void fetchOnlinePlayerInfo(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void fetchDailyTasks(String userId, DailyTaskCallback callback);

    /**
     * Takes free-form parameters as a map of Serializable values instead of typed arguments, and
     * reports through ActionCallback like focusOnUser.
     */
    public abstract void editUserInfo(HashMap<String, Serializable> params, ActionCallback callback);

    public abstract void fetchBillRecords(String userId, int billBusyType, int pageCurNum, int pageSize, BillListCallback callback);

    public abstract void uploadImageBase64(String userId, int busyType, String imgData, UploadCallback callback);

    /**
     * Checks a coupon against a recharge item and reports through PaymentCallback; no userId is
     * passed.
     */
    public abstract void checkCouponLegality(String userCouponId, String sysRechargeId, PaymentCallback callback);

    /**
     * Unlike uploadImageBase64, this file upload takes no userId parameter.
     */
    public abstract void uploadImage(int busyType, File file, UploadCallback callback);

    /**
     * currencyType is a String here while statusType is an int.
     */
    public abstract void fetchPlayerCoupons(String userId, int pageCurNum, int pageSize, String currencyType, int statusType, CouponLoadCallback callback);

    public abstract void saveFeedbackAppend(String userId, String feedbackId, String parentId, String replyInfo, UniversalCallback callback);

    public abstract void fetchDefaultAddress(String userId, AddressCallback callback);

    public abstract void userSignIn(String userId, UniversalCallback callback);

    public abstract void fetchUserHome(String userId, HomeMessageCallback callback);

    public abstract void fetchCommonConfig(CommonConfigCallback callback);

    public abstract void reportRepair(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void getOtherUserInfo(String userId, String otherUserId, OtherUserInfoCallback callback);

    public abstract void fetchCollageLogs(String userId, int pageCurNum, int pageSize, CollageLogCallback callback);

    /**
     * Uses pageNum rather than pageCurNum, with followStatus as an int filter before it.
     */
    public abstract void fetchFocusOnUsers(String userId, int followStatus, int pageNum, int pageSize, FollowedInfoCallback callback);

    public abstract void fetchOnlineHotPlayUsers(String userId, SharingListCallback callback);

    public abstract void fetchMachines(String userId, int mType, ClassificationCallback callback);

    public abstract void freeLockCard(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void findRechargeTaskList(String userId, RechargeTaskCallback callback);

    /**
     * exchangeNum is passed as a String, so any numeric formatting is the caller's job.
     */
    public abstract void exchangeCoin(String userId, String exchangeNum, ExchangeCallback callback);

    public abstract void fetchProtocol(String protocolCode, ProtocolCallback callback);

    public abstract void fetchFeedbackList(String userId, int pageCurNum, int pageSize, FeedbackListCallback callback);

    public abstract void fetchAchievements(String userId, RawResponseCallback callback);

    public abstract void saveRoomChat(String userId, String machineInfoId, String chatContent);

    /**
     * currencyType is an int here but a String in fetchPlayerCoupons.
     */
    public abstract void fetchRechargeList(String userId, int currencyType, RechargeListCallback callback);

    /**
     * Lock cards here report through CharterCardCallback, while fetchPlayerLockCardsInRoom uses
     * LockCardListCallback, so handlers for the two are not interchangeable.
     */
    public abstract void fetchLockCards(String userId, int statusType, int pageCurNum, int pageSize, CharterCardCallback callback);

    /**
     * Nine parameters, eight of them Strings; only loginType is an int, so two swapped String
     * arguments still compile.
     */
    public abstract void appLogin(String name, String userOpenid, String headimgurl, String phoneNumber, String smsCode, String pid, int loginType, String accessToken, LoginCallback callback);

    /**
     * Adds mtypeCode between statusType and the paging values, compared with
     * fetchPlayerCharterCards.
     */
    public abstract void fetchPlayerCharterCardsInRoom(String userId, int statusType, int mtypeCode, int pageCurNum, int pageSize, CharterCardCallback callback);

    public abstract void fetchFeedbackDetail(String userId, String feedbackId, FeedbackDetailCallback callback);

    public abstract void fetchPersonalTags(String userId, PersonalTagCallback callback);

    /**
     * busyType is a String here, an int in uploadImageBase64 and uploadImage, and a boxed Integer
     * in fetchSysMessages.
     */
    public abstract void fetchBroadcasts(String busyType, NoticeCallback callback);

    /**
     * Takes the same single protocolCode argument as fetchProtocol, but reports through
     * UniversalCallback instead of ProtocolCallback.
     */
    public abstract void fetchAgreement(String protocolCode, UniversalCallback callback);

    public abstract void fetchShipToAddresses(String userId, int pageCurNum, int pageSize, ShippingAddressCallback callback);

    public abstract void getMomentInfo(String userId, String momentId, MomentCallback callback);

    public abstract void executeAliPay(String userId, String id, String activityId, int payType, String userCouponId, String sysCollageId, AlipayCallback callback);

    public abstract void bindAccount(String userId, int bindType, String bindValue, String bindValueName, String smsCode, String accessToken, UniversalCallback callback);

    /**
     * fetchCollageList and fetchCollageLogs report through different callbacks, RuleListCallback
     * and CollageLogCallback.
     */
    public abstract void fetchCollageList(String userId, RuleListCallback callback);

    public abstract void queryNobleRecharge(String userId, NobleRechargeCallback callback);

    /**
     * The ids and the operation type are passed as Strings.
     */
    public abstract void operateRoom(String userId, String machineInfoId, String operateType, String userChartercardId, PlayGameCallback callback);

    /**
     * The room operation with the lock card to use, as operateRoom sends the charter card.
     */
    public abstract void useLockCard(String userId, String machineInfoId, String operateType, String userLockcardId, PlayGameCallback callback);

    public abstract void sendSmsCode(String phoneNumber, UniversalCallback callback);

    public abstract void queryOrderData(String userId, int pageCurNum, int pageSize, OrderListCallback callback);

    public abstract void fetchDiscussList(String userId, String momentId, CommentListCallback callback);

    /**
     * Identifies the user by userCode where the other room calls take userId.
     */
    public abstract void sendRoomHeartbeat(String userCode, String machineInfoId);

    public abstract void logOutAccount(String userId, UniversalCallback callback);

    /**
     * Reports through the generic DataCallback rather than a typed list callback.
     */
    public abstract void fetchInviteData(String userId, int pageCurNum, int pageSize, DataCallback callback);

    /**
     * The busyList travels with the problem fields in a single call.
     */
    public abstract void saveFeedback(int mtype, int problemType, ArrayList<String> busyList, String problemDescription, String userId, FeedbackSaveCallback callback);

    public abstract void sendGameCommand(String userId, String machineInfoId, int commandType);

    public abstract void saveOrder(String userId, String receivingAddressId, int goodsNum, String goodsName, UniversalCallback callback);

    /**
     * Shares userId, machineInfoId and commandType with sendGameCommand and adds coinTimes as a
     * further int.
     */
    public abstract void sendCoinCommand(String userId, String machineInfoId, int commandType, int coinTimes);

    public abstract void submitRealNameAuth(String userId, String idCard, String name, String phone, UniversalCallback callback);

    public abstract void postDiscuss(String userId, String momentId, String content, UniversalCallback callback);

    public abstract void deleteAddress(String userId, String id, UniversalCallback callback);

    /**
     * params maps String keys to String values only.
     */
    public abstract void postDiscussReply(HashMap<String, String> params, UniversalCallback callback);

    public abstract void checkLegality(String userId, String machineInfoId, RoomCheckCallback callback);

    /**
     * picList arrives as one String, not as a list.
     */
    public abstract void pushMoment(String userId, String content, String picList, String lable, UniversalCallback callback);

    /**
     * activityId comes before userId, the reverse of most methods here.
     */
    public abstract void fetchOfficialActivityById(String activityId, String userId, EventDetailCallback callback);

    /**
     * busyType is a boxed Integer, so null can be passed.
     */
    public abstract void fetchSysMessages(String userId, Integer busyType, SysMessageListCallback callback);

    public abstract void fetchMyRanking(String userId, int rankBigType, int rankType, RankInfoCallback callback);

    public abstract void fetchPlan(String userId, int pageCurNum, int pageSize, PagedListCallback callback);

    /**
     * Shares MomentListCallback and the same page arguments with fetchFollowedMoments, so one
     * handler can serve both feeds.
     */
    public abstract void fetchMoments(String userId, int pageNum, int pageSize, MomentListCallback callback);

    public abstract void fetchCarousel(String userId, BannerCallback callback);

    public abstract void fetchFollowedMoments(String userId, int pageNum, int pageSize, MomentListCallback callback);

    public abstract void fetchThumbsMessages(String userId, int pageCurNum, int pageSize, PagedListCallback callback);

    public abstract void fetchNewestVersion(String userId, String versionCode, String channel, String type, UpdateCallback callback);

    /**
     * operateQueueType sits between userId and machineInfoId, unlike operateRoom, where the
     * operation follows machineInfoId.
     */
    public abstract void operateQueue(String userId, int operateQueueType, String machineInfoId, RoomQueueCallback callback);

    public abstract void queryUserInfo(String userId, UserInfoCallback callback);

    public abstract void fetchDailyTaskReward(String userId, UniversalCallback callback);

    /**
     * The counterpart of fetchPlayerCharterCardsInRoom without mtypeCode.
     */
    public abstract void fetchPlayerCharterCards(String userId, int statusType, int pageCurNum, int pageSize, CharterCardCallback callback);

    public abstract void fetchRechargeTaskReward(String userId, String id, UniversalCallback callback);

    /**
     * Takes mtypeCode but no paging values, unlike the charter card room call.
     */
    public abstract void fetchPlayerLockCardsInRoom(String userId, int mtypeCode, LockCardListCallback callback);

    /**
     * isDefault is a String like the address fields. The callback object is the last parameter.
     */
    public abstract void saveShipToAddress(String userId, String id, String receiver, String contact, String selectAddress, String specificAddress, String isDefault, UniversalCallback callback);

    public abstract void savePersonalTag(String userId, String personalSignId, UniversalCallback callback);

    public abstract void appealFeedbackReply(String userId, String feedbackId, UniversalCallback callback);

    /**
     * followStatus is an int here and in fetchFocusOnUsers; the result comes through
     * ActionCallback.
     */
    public abstract void focusOnUser(String userId, String followedUserId, int followStatus, ActionCallback callback);

    public abstract void saveInvitationCode(String userId, String invitationCode, UniversalCallback callback);

}
