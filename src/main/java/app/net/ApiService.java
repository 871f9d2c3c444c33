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

/**
 * Every instance comes from ApiClient2 through getInstance. The static fields are shared by all
 * implementations.
 */
public abstract class ApiService {

    /**
     * Computed once when the class is first initialized, so MyApplication2.getInstance() must be
     * usable by then. Neither field is final, so other code may reassign them.
     */
    public static String deviceId = UserSession.getDeviceId(MyApplication2.getInstance());
    public static String appChannel = UserSession.getAppChannel(MyApplication2.getInstance());

    /**
     * Returns whatever ApiClient2.getInstance gives for this context.
     */
    public static ApiService getInstance(Context context) {return ApiClient2.getInstance(context);}

    public abstract void fetchConfig(String userId, int pageCurNum, int pageSize, SysMessagePageCallback callback);

    public abstract void fetchUserProfile(String userId, String operateTag, String gameBatchNo, String gameImgUrl, UniversalCallback callback);

    public abstract void fetchCommentList(String userId, int pageCurNum, int pageSize, String isSuspension, ActivityListCallback callback);

    public abstract void markAllMessagesRead(String userId, UniversalCallback callback);

    public abstract void fetchVipGrade(String userId, int pageCurNum, int pageSize, MemberShipCallback callback);

    public abstract void submitWork(String userId, String id, String activityId, int payType, String userCouponId, String sysCollageId, WxPayCallback callback);

    public abstract void submitFeedback(String userId, String momentId, int thumbsStatus, UniversalCallback callback);

    public abstract void fetchRank(String userId, int rankBigType, int rankType, RankInfoCallback callback);

    public abstract void updateAddress(String rankBigType, String rankType, String thumbsStatus, String userId, String likeUserId, UniversalCallback callback);

    public abstract void fetchBanner(String userId, SignConfigCallback callback);

    public abstract void updateProfile(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void fetchCategories(String userId, DailyTaskCallback callback);

    /**
     * Every value in params must be Serializable.
     */
    public abstract void uploadBatchParams(HashMap<String, Serializable> params, ActionCallback callback);

    public abstract void fetchRankings(String userId, int billBusyType, int pageCurNum, int pageSize, BillListCallback callback);

    public abstract void fetchCardSearch(String userId, int busyType, String imgData, UploadCallback callback);

    public abstract void sendComment(String userCouponId, String sysRechargeId, PaymentCallback callback);

    /**
     * Takes a numeric type and a File, not the map and url of ApiClient.uploadFile.
     */
    public abstract void uploadImage(int busyType, File file, UploadCallback callback);

    public abstract void fetchCourses(String userId, int pageCurNum, int pageSize, String currencyType, int statusType, CouponLoadCallback callback);

    public abstract void fetchGroupBuy(String userId, String feedbackId, String parentId, String replyInfo, UniversalCallback callback);

    public abstract void fetchLessonDetail(String userId, AddressCallback callback);

    public abstract void userSignIn(String userId, UniversalCallback callback);

    public abstract void fetchUserHome(String userId, HomeMessageCallback callback);

    public abstract void reportCrash(CommonConfigCallback callback);

    public abstract void fetchQuestions(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void getOtherUserInfo(String userId, String otherUserId, OtherUserInfoCallback callback);

    public abstract void fetchPage(String userId, int pageCurNum, int pageSize, CollageLogCallback callback);

    public abstract void fetchFocusOnUsers(String userId, int followStatus, int pageNum, int pageSize, FollowedInfoCallback callback);

    public abstract void fetchPost(String userId, SharingListCallback callback);

    public abstract void fetchBookList(String userId, int mType, ClassificationCallback callback);

    public abstract void bindPhone(String userId, String machineInfoId, UniversalCallback callback);

    public abstract void findRechargeTaskList(String userId, RechargeTaskCallback callback);

    public abstract void fetchSubject(String userId, String exchangeNum, ExchangeCallback callback);

    public abstract void fetchProtocol(String protocolCode, ProtocolCallback callback);

    public abstract void fetchTasks(String userId, int pageCurNum, int pageSize, FeedbackListCallback callback);

    public abstract void fetchAchievements(String userId, RawResponseCallback callback);

    /**
     * The last parameter is a String, not a callback object.
     */
    public abstract void sendSmsCode(String userId, String machineInfoId, String chatContent);

    public abstract void fetchSnapshotInfo(String userId, int currencyType, RechargeListCallback callback);

    public abstract void fetchMissions(String userId, int statusType, int pageCurNum, int pageSize, CharterCardCallback callback);

    public abstract void saveLogin(String name, String userOpenid, String headimgurl, String phoneNumber, String smsCode, String pid, int loginType, String accessToken, LoginCallback callback);

    public abstract void fetchPlayerCharterCardsInRoom(String userId, int statusType, int mtypeCode, int pageCurNum, int pageSize, CharterCardCallback callback);

    public abstract void queryOrders(String userId, String feedbackId, FeedbackDetailCallback callback);

    public abstract void fetchPersonalTags(String userId, PersonalTagCallback callback);

    public abstract void fetchAccountInfo(String busyType, NoticeCallback callback);

    public abstract void fetchAgreement(String protocolCode, UniversalCallback callback);

    public abstract void fetchTopics(String userId, int pageCurNum, int pageSize, ShippingAddressCallback callback);

    public abstract void getMomentInfo(String userId, String momentId, MomentCallback callback);

    public abstract void submitReport(String userId, String id, String activityId, int payType, String userCouponId, String sysCollageId, AlipayCallback callback);

    public abstract void bindAccount(String userId, int bindType, String bindValue, String bindValueName, String smsCode, String accessToken, UniversalCallback callback);

    public abstract void fetchHomeEvents(String userId, RuleListCallback callback);

    public abstract void queryNobleRecharge(String userId, NobleRechargeCallback callback);

    /**
     * The ids and the operation type are passed as Strings.
     */
    public abstract void fetchCoupons(String userId, String machineInfoId, String operateType, String userChartercardId, PlayGameCallback callback);

    /**
     * The room operation with the lock card to use, as fetchCoupons sends the charter card.
     */
    public abstract void useLockCard(String userId, String machineInfoId, String operateType, String userLockcardId, PlayGameCallback callback);

    public abstract void fetchFollowers(String phoneNumber, UniversalCallback callback);

    public abstract void queryOrderData(String userId, int pageCurNum, int pageSize, OrderListCallback callback);

    public abstract void fetchDiscussList(String userId, String momentId, CommentListCallback callback);

    /**
     * Declares no callback parameter, so no result is handed back through this method.
     */
    public abstract void verifyToken(String userCode, String machineInfoId);

    public abstract void fetchDetail(String userId, UniversalCallback callback);

    public abstract void fetchMomentList(String userId, int pageCurNum, int pageSize, DataCallback callback);

    /**
     * The busyList travels with the problem fields in a single call.
     */
    public abstract void queryTags(int mtype, int problemType, ArrayList<String> busyList, String problemDescription, String userId, FeedbackSaveCallback callback);

    /**
     * Declares no callback parameter.
     */
    public abstract void setStatus(String userId, String machineInfoId, int commandType);

    public abstract void fetchMedia(String userId, String receivingAddressId, int goodsNum, String goodsName, UniversalCallback callback);

    /**
     * Declares no callback parameter.
     */
    public abstract void fetchProgressReport(String userId, String machineInfoId, int commandType, int coinTimes);

    public abstract void changePassword(String userId, String idCard, String name, String phone, UniversalCallback callback);

    public abstract void fetchOrdersStatus(String userId, String momentId, String content, UniversalCallback callback);

    public abstract void fetchAccount(String userId, String id, UniversalCallback callback);

    /**
     * params maps String keys to String values only.
     */
    public abstract void submitAnswers(HashMap<String, String> params, UniversalCallback callback);

    public abstract void checkLegality(String userId, String machineInfoId, RoomCheckCallback callback);

    public abstract void uploadLog(String userId, String content, String picList, String lable, UniversalCallback callback);

    public abstract void fetchRecommend(String activityId, String userId, EventDetailCallback callback);

    /**
     * busyType is a boxed Integer, so null can be passed.
     */
    public abstract void fetchLessonById(String userId, Integer busyType, SysMessageListCallback callback);

    public abstract void fetchLevel(String userId, int rankBigType, int rankType, RankInfoCallback callback);

    public abstract void fetchPlan(String userId, int pageCurNum, int pageSize, PagedListCallback callback);

    public abstract void fetchAudio(String userId, int pageNum, int pageSize, MomentListCallback callback);

    public abstract void fetchGiftList(String userId, BannerCallback callback);

    public abstract void fetchNotices(String userId, int pageNum, int pageSize, MomentListCallback callback);

    public abstract void fetchStats(String userId, int pageCurNum, int pageSize, PagedListCallback callback);

    public abstract void fetchCommentReplies(String userId, String versionCode, String channel, String type, UpdateCallback callback);

    public abstract void fetchRecords(String userId, int operateQueueType, String machineInfoId, RoomQueueCallback callback);

    public abstract void fetchSharing(String userId, UserInfoCallback callback);

    public abstract void fetchDailyTaskReward(String userId, UniversalCallback callback);

    public abstract void fetchPlayerCharterCards(String userId, int statusType, int pageCurNum, int pageSize, CharterCardCallback callback);

    public abstract void fetchRechargeTaskReward(String userId, String id, UniversalCallback callback);

    public abstract void fetchHistoryList(String userId, int mtypeCode, LockCardListCallback callback);

    /**
     * isDefault is a String like the address fields. The callback object is the last parameter.
     */
    public abstract void submitOrder(String userId, String id, String receiver, String contact, String selectAddress, String specificAddress, String isDefault, UniversalCallback callback);

    public abstract void fetchInvite(String userId, String personalSignId, UniversalCallback callback);

    public abstract void verifyCode(String userId, String feedbackId, UniversalCallback callback);

    public abstract void fetchFocusOnUserInfo(String userId, String followedUserId, int followStatus, ActionCallback callback);

    public abstract void checkStatus(String userId, String invitationCode, UniversalCallback callback);

}
