package app.net;

import android.content.Context;

import com.melvilia.kangarooplanet.base.MyApplication2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import w5.AccountInfoCallback;
import w5.AchievementCallback;
import w5.ActionCallback;
import w5.AddressCallback;
import w5.AddressListCallback;
import w5.AlipayCallback;
import w5.BannerCallback;
import w5.CategoryCallback;
import w5.CharterCardCallback;
import w5.ClassificationCallback;
import w5.CommentCallback;
import w5.CommentListCallback;
import w5.CommentSendCallback;
import w5.ConfigCallback;
import w5.CouponListCallback;
import w5.CouponLoadCallback;
import w5.CrashReportCallback;
import w5.DataCallback;
import w5.EventDetailCallback;
import w5.GiftListCallback;
import w5.GroupListCallback;
import w5.HistoryListCallback;
import w5.HomeMessageCallback;
import w5.LessonCallback;
import w5.MemberShipCallback;
import w5.MessageListCallback;
import w5.MomentCallback;
import w5.MomentListCallback;
import w5.MomentsFeedCallback;
import w5.OrderCreateCallback;
import w5.OrderQueryCallback;
import w5.PageCallback;
import w5.ProtocolCallback;
import w5.PurchaseCallback;
import w5.RankInfoCallback;
import w5.RankingsCallback;
import w5.RechargeListCallback;
import w5.RecommendCallback;
import w5.RoomCheckCallback;
import w5.RoomQueueCallback;
import w5.RuleListCallback;
import w5.SharingListCallback;
import w5.StatsCallback;
import w5.SubjectCallback;
import w5.TagCallback;
import w5.TaskListCallback;
import w5.UniversalCallback;
import w5.UpdateCallback;
import w5.UploadCallback;
import w5.UserInfoCallback;
import w5.VideoListCallback;
import w5.WxPayCallback;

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

    public abstract void fetchConfig(String accessToken, int pageIndex, int pageSize, ConfigCallback callback);

    public abstract void fetchUserProfile(String baseUrl, String token, String userId, String endpoint, UniversalCallback callback);

    public abstract void fetchCommentList(String lessonId, int page, int size, String sort, CommentCallback callback);

    public abstract void deleteItem(String baseUrl, UniversalCallback callback);

    public abstract void fetchReplies(String token, int pageNo, int pageSize, MemberShipCallback callback);

    public abstract void submitWork(String workId, String studentId, String score, int credit, String duration, String fileUrl, WxPayCallback callback);

    public abstract void submitFeedback(String callbackType, String callbackUrl, int callbackData, UniversalCallback callback);

    public abstract void fetchRank(String userId, int rankType, int page, RankInfoCallback callback);

    public abstract void updateAddress(String token, String prefs, String contentUrl, String id, String item, UniversalCallback callback);

    public abstract void fetchBanner(String schoolId, BannerCallback callback);

    public abstract void fetchOrdersStatus(String orderNo, String status, UniversalCallback callback);

    public abstract void fetchCategory(String name, CategoryCallback callback);

    /**
     * Every value in params must be Serializable.
     */
    public abstract void uploadBatchParams(HashMap<String, Serializable> params, ActionCallback callback);

    public abstract void fetchRankings(String accessToken, int championshipId, int pageType, int pageIndex, RankingsCallback callback);

    public abstract void fetchCardSearch(String userType, int pageNo, String title, UploadCallback callback);

    public abstract void sendComment(String target, String parentUrl, CommentSendCallback callback);

    /**
     * Takes a numeric type and a File, not the map and url of ApiClient.uploadFile.
     */
    public abstract void uploadFile(int type, File file, UploadCallback callback);

    public abstract void fetchCourses(String accessToken, int sortOrder, int pageIndex, String keyword, int type, CouponLoadCallback callback);

    public abstract void fetchGroupBuy(String productId, String soldout, String productUrl, String bookId, UniversalCallback callback);

    public abstract void fetchLessonDetail(String accessToken, AddressCallback callback);

    public abstract void fetchUserInfo(String deviceToken, UniversalCallback callback);

    public abstract void fetchFollowedItems(String accessToken, HomeMessageCallback callback);

    public abstract void fetchCrash(CrashReportCallback callback);

    public abstract void fetchQuestions(String surveyId, String status, UniversalCallback callback);

    public abstract void fetchPurchases(String accessToken, String courseId, PurchaseCallback callback);

    public abstract void fetchPage(String accessToken, int pageIndex, int pageSize, PageCallback callback);

    public abstract void fetchClassification(String token, int categoryId, int page, int size, ClassificationCallback callback);

    public abstract void fetchPost(String roomIds, SharingListCallback callback);

    public abstract void fetchHome(String accessToken, int type, EventDetailCallback callback);

    public abstract void bindPhone(String passphrase, String key, UniversalCallback callback);

    public abstract void fetchVideos(String accessToken, VideoListCallback callback);

    public abstract void fetchSubject(String schoolId, String subjectId, SubjectCallback callback);

    public abstract void fetchLabels(String btnType, ProtocolCallback callback);

    public abstract void fetchTasks(String token, int pageNo, int pageSize, TaskListCallback callback);

    public abstract void fetchAchievements(String year, AchievementCallback callback);

    /**
     * The last parameter is a String, not a callback object.
     */
    public abstract void sendSmsCode(String phone, String code, String callback);

    public abstract void fetchProgress(String lessonId, int progress, RechargeListCallback callback);

    public abstract void fetchMissions(String url, int count, int c_type, int e_type, CharterCardCallback callback);

    public abstract void createOrder(String productId, String purchaseUrl, String href, String target, String productUrl, String id, int href1, String cart, OrderCreateCallback callback);

    public abstract void fetchWallet(String type, int status, int fee, int role, int num, CharterCardCallback callback);

    public abstract void queryOrders(String tradeNo, String payStatus, OrderQueryCallback callback);

    public abstract void fetchMessages(String appCode, MessageListCallback callback);

    public abstract void fetchAccountInfo(String yesterdayTime, AccountInfoCallback callback);

    public abstract void logout(String gender, UniversalCallback callback);

    public abstract void fetchTopics(String categoryId, int pageIndex, int pageSize, AddressListCallback callback);

    public abstract void register(String pass, String ps, MomentCallback callback);

    public abstract void submitReport(String reportUrl, String reportType, String source, int status, String userData, String page, AlipayCallback callback);

    public abstract void fetchSchedule(String accessToken, int beforeDays, String gradeId, String term, String month, String week, UniversalCallback callback);

    public abstract void fetchHomeEvents(String category, RuleListCallback callback);

    public abstract void fetchGroups(String token, GroupListCallback callback);

    /**
     * Paging index and size are passed as Strings here, unlike the int paging arguments elsewhere.
     */
    public abstract void fetchCoupons(String type, String status, String pageIndex, String pageSize, CouponListCallback callback);

    public abstract void fetchFollowers(String url, UniversalCallback callback);

    public abstract void fetchMomentsFeed(String userCode, int userType, int orgJid, MomentsFeedCallback callback);

    public abstract void setNickname(String token, String endTime, CommentListCallback callback);

    /**
     * Declares no callback parameter, so no result is handed back through this method.
     */
    public abstract void verifyToken(String accessToken, String url);

    public abstract void fetchDetail(String course, UniversalCallback callback);

    public abstract void fetchMomentList(String page, int limit, String sort, DataCallback callback);

    /**
     * The tags list travels with the paging and filter arguments in a single call.
     */
    public abstract void queryTags(int page, int pageSize, ArrayList<String> tags, String query, String status, TagCallback callback);

    /**
     * Declares no callback parameter.
     */
    public abstract void setStatus(String baseUrl, String status, int count);

    public abstract void fetchMedia(String url, String s, int i, String check, UniversalCallback callback);

    /**
     * Declares no callback parameter. pageNo is a String, while pageSize is an int.
     */
    public abstract void fetchProgressReport(String token, String pageNo, int pageSize, int levelId);

    public abstract void changePassword(String oldPwd, String newPwd, String confirmPwd, String source, UniversalCallback callback);

    public abstract void updateProfile(String baseUrl, String payload, String endpoint, UniversalCallback callback);

    public abstract void fetchAudioDetail(String session, String message, UniversalCallback callback);

    /**
     * answers maps String keys to String values only.
     */
    public abstract void submitAnswers(HashMap<String, String> answers, UniversalCallback callback);

    public abstract void checkUpdate(String info, String targetType, RoomCheckCallback callback);

    public abstract void fetchGroupBall(String dimension, String options, String backgroundImage, String channel, UniversalCallback callback);

    public abstract void fetchRecommend(String bs, String is_play, RecommendCallback callback);

    /**
     * weekParam is a boxed Integer, so null can be passed.
     */
    public abstract void fetchLessonById(String type, Integer weekParam, LessonCallback callback);

    public abstract void fetchLevel(String accessToken, int page, int size, RankInfoCallback callback);

    public abstract void fetchPlan(String accessToken, int sortAsc, int maxResults, StatsCallback callback);

    public abstract void fetchAudio(String token, int pageNo, int pageSize, MomentListCallback callback);

    public abstract void fetchGiftList(String targetUrl, GiftListCallback callback);

    public abstract void fetchNotices(String token, int pageNo, int pageSize, MomentListCallback callback);

    public abstract void fetchStats(String field, int year, int month, StatsCallback callback);

    public abstract void fetchCommentReplies(String inviteCode, String patientCode, String phone, String email, UpdateCallback callback);

    public abstract void fetchRecords(String token, int page, int size, RoomQueueCallback callback);

    public abstract void fetchSharing(String items, UserInfoCallback callback);

    public abstract void checkStatus(String requestKey, UniversalCallback callback);

    public abstract void fetchHistory(String type, int count, int inviteCode, int page, CharterCardCallback callback);

    public abstract void login(String pass, String ps, UniversalCallback callback);

    public abstract void fetchHistoryList(String token, int batchSize, HistoryListCallback callback);

    /**
     * The String named callback is data. The callback object is the last parameter,
     * callbackMethod.
     */
    public abstract void submitOrder(String giftId, String token,String url,String postUrl,String source, String channel, String callback, UniversalCallback callbackMethod);

    public abstract void fetchInvite(String inviterId, String deviceId, UniversalCallback callback);

    public abstract void verifyCode(String mobile, String code, UniversalCallback callback);

    public abstract void fetchBalance(String pageId, String pageType, int page, ActionCallback callback);

    public abstract void bindAccount(String url, String options, UniversalCallback callback);

}
