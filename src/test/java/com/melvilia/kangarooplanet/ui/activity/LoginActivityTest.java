/*
 * Runs LoginActivity under Robolectric against the test server from ServerTestBase and drives each
 * log-in path by tapping its views. Each test then checks the request bodies awaited per path, the
 * toasts, the dialogs, the UserSession values and the MainActivity2 intent. Setup opens the screen
 * as the launcher would and accepts the consent dialog, so every test starts consented. Teardown
 * writes back the static fields the run rewrites and the default uncaught-exception handler. The
 * reply helper builds a log-in answer whose status, authStatus and signature pick the branch: -1
 * leads to a bind dialog, authStatus 0 to the real-name dialog, and an empty signature counts as a
 * failed log-in. WeChat's token and user-info service is a MockWebServer of its own, separate from
 * the base server.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.MainActivity2;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.dialog.AuthenticationDialog;
import com.melvilia.kangarooplanet.ui.dialog.BindMobileDialog;
import com.melvilia.kangarooplanet.ui.dialog.BindThirdPartyDialog;
import com.melvilia.kangarooplanet.ui.dialog.ForceQuitDialog;
import com.melvilia.kangarooplanet.ui.dialog.PolicyDialog;
import com.melvilia.kangarooplanet.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import app.net.ApiService;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The launcher's log-in screen: the policy consent, phone and SMS code, test account, WeChat, QQ, the IM log-in, the
 * real-name check and the forced-quit notice.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTestBase {
    /**
     * Paths of the log-in, SMS, common-config and real-name requests, used both to set the reply
     * for a path and to await the body sent to it.
     */
    private static final String LOGIN = "/app_agLoginApi";
    private static final String SMS = "/shortMessageManagement/sendSMSApi";
    private static final String CONFIG = "/basicDataItemCfg/agGetCommonDataApi";
    private static final String VERIFY = "/user/phoneVerificationApi";

    /**
     * Captured when the test object is built, before the screen installs its crash logger, so
     * restore can put the runner's handler back.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Static values read before the per-test rewrites of the avatar URL and the WeChat sign-in
     * URL, so restore can undo both.
     */
    private final String avatarUrl = LoginActivity.testAccountAvatarUrl;
    private final String signInUrl = WXEntryActivity.signInUrl;
    /** WeChat's sign-in service. */
    private final MockWebServer weChat = new MockWebServer();
    /**
     * Snapshots of ApiService's static appChannel and deviceId, taken before any log-in runs,
     * which restore writes back.
     */
    private final String token = ApiService.appChannel;
    private final String userCode = ApiService.deviceId;
    /**
     * Reassigned by tests that reopen the screen; helpers such as click and awaitMain always act
     * on the latest one.
     */
    private LoginActivity login;
    /**
     * The consent dialog from setup; the consent test compares it by identity to show a reopen
     * brings up no new one.
     */
    private Dialog policy;

    @Before
    public void openFromTheLauncher() throws Exception {
        // Points the test-account avatar at this server, so the test-account test can check the
        // log-in only sends the URL and nothing fetches it.
        LoginActivity.testAccountAvatarUrl = server.url("/avatar.png").toString();
        // A config answer with testAccountFlag 1, which the first test shows makes the
        // test-account entry visible.
        replies.put(CONFIG, "{\"code\":100,\"data\":{\"testAccountFlag\":1}}");
        // Resolves the manifest's launcher entry and asserts it is LoginActivity, then opens that
        // exact intent, so the manifest wiring is covered as well.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        assertEquals(LoginActivity.class.getName(), info.activityInfo.name);
        login = open(LoginActivity.class, launcher);
        // the first start asks for the consent; the tests go on as a user who chose 同意
        policy = ShadowDialog.getLatestDialog();
        // Confirming stores the consent (isPolicyAgreed turns true), so later opens of the screen
        // skip the dialog.
        assertTrue(policy instanceof PolicyDialog);
        tap(policy.findViewById(R.id.tv_confirm));
    }

    @After
    public void restore() throws Exception {
        LoginActivity.testAccountAvatarUrl = avatarUrl;
        WXEntryActivity.signInUrl = signInUrl;
        weChat.shutdown();
        // a log-in leaves its token and user code in the client for later requests
        ApiService.appChannel = token;
        ApiService.deviceId = userCode;
        // the screen puts its crash logger in front of the test runner's handler
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    /**
     * Idles the main looper after the tap so posted work such as toasts and view switches has run
     * before the caller asserts.
     */
    private void click(int id) {
        tap(login.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not idle; the text is read when the next click runs.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Null when no toast has been shown since ShadowToast.reset, which the WeChat consent test
     * relies on.
     */
    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * authStatus 1 skips the real-name dialog that authStatus 0 brings up.
     */
    private static String reply(int status, String sign) {
        return reply(status, sign, 1);
    }

    /**
     * Example: reply(-1, "sig-9") gives token tk-9, userId "9", uid 900 (stored later as the
     * string "900") and username u9, which ends up as the current log-in's unionId; status -1 then
     * opens a bind dialog instead of the main screen.
     */
    private static String reply(int status, String sign, int authStatus) {
        return "{\"code\":100,\"data\":{\"token\":\"tk-9\",\"clientUserSign\":\"" + sign + "\",\"userInfo\":"
                + "{\"userId\":\"9\",\"uid\":900,\"userCode\":\"uc-9\",\"username\":\"u9\",\"status\":" + status
                + ",\"authStatus\":" + authStatus + "}}}";
    }

    /**
     * Feeds a WeChat result straight to the screen as a "WeChatLogin" broadcast with JSON in the
     * "data" extra, skipping WXEntryActivity and the mock WeChat server.
     */
    private void sendWeChatResult(String json) {
        Intent intent = new Intent("WeChatLogin");
        intent.putExtra("data", json);
        context.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The IM log-in ends the log-in: the main screen opens and the log-in screen closes. */
    private Intent awaitMain() throws InterruptedException {
        // The finish and the start come after the asynchronous log-in reply, so the test waits on
        // isFinishing before reading the started intent.
        await(login::isFinishing);
        // getNextStartedActivity consumes the intent; it is returned so a caller can open
        // MainActivity2 with it.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void theLauncherOpensTheLogInScreenWhichShowsTheTestAccountEntryWhenTheServerAllowsIt() throws Exception {
        // The flag from the config answer is both saved in UserSession and used to show the entry.
        awaitBody(CONFIG);
        await(() -> visible(login, R.id.tv_test_account));
        assertEquals(1, UserSession.getDefaultConfig(context).getTestAccountFlag());
        assertTrue(visible(login, R.id.ll_login_type));
        assertEquals("已阅读并同意《用户协议》、《隐私政策》", text(login, R.id.tv_protocol));

        // A refused config on a fresh screen hides the entry again, so the flag saved on the first
        // open does not keep it shown.
        replies.put(CONFIG, "{\"code\":101,\"info\":\"busy\"}");
        login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        awaitBody(CONFIG);
        await(() -> !visible(login, R.id.tv_test_account));
    }

    @Test
    public void theConsentIsAskedOnceAndDecliningItClosesTheApp() {
        // Setup's confirm closed the dialog and stored the consent, so reopening leaves the latest
        // dialog the same object.
        assertFalse(policy.isShowing());
        assertTrue(UserSession.isPolicyAgreed(context));
        login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        assertSame(policy, ShadowDialog.getLatestDialog());

        // a fresh install
        context.getSharedPreferences(UserSession.PREFS, 0).edit().clear().commit();
        login = open(LoginActivity.class, new Intent(context, LoginActivity.class));
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof PolicyDialog && asked.isShowing());
        // Declining finishes the screen and leaves the consent unset.
        tap(asked.findViewById(R.id.tv_cancel));
        assertTrue(login.isFinishing());
        assertFalse(UserSession.isPolicyAgreed(context));
    }

    @Test
    public void aPhoneLogInSendsTheSmsCodeThenLogsInAndTheImLogInOpensTheMainScreen() throws Exception {
        click(R.id.rl_login_phone);
        // Idles two seconds of looper time so the delayed switch to the phone input has finished
        // before the views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(visible(login, R.id.ll_input_phone));
        assertFalse(visible(login, R.id.ll_login_type));

        // Ticks the consent box; without it the get-code tap only shows the consent toast.
        click(R.id.iv_check);
        type(R.id.et_phone_number, "13800000000");
        click(R.id.tv_get_code);
        String sms = awaitBody(SMS);
        // The SMS body carries the typed number.
        assertTrue(sms, sms.contains("\"phoneNumber\":\"13800000000\""));
        await(() -> visible(login, R.id.tv_send_verification_code_tip));
        // While the countdown runs the get-code button is not clickable and its label ends with
        // the seconds-left suffix.
        assertFalse(login.findViewById(R.id.tv_get_code).isClickable());
        await(() -> text(login, R.id.tv_get_code).endsWith("s后重新获取"));

        // Status 1 with a non-empty signature goes straight on to the IM log-in and the main
        // screen.
        replies.put(LOGIN, reply(1, "sig-9"));
        type(R.id.et_verification_code, "123456");
        click(R.id.tv_phone_login);
        // A phone log-in sends loginType 1 and uses the phone number as both phoneNumber and
        // userOpenid.
        String body = awaitBody(LOGIN);
        assertTrue(body, body.contains("\"loginType\":1") && body.contains("\"phoneNumber\":\"13800000000\"")
                && body.contains("\"userOpenid\":\"13800000000\"") && body.contains("\"smsCode\":\"123456\""));
        Intent main = awaitMain();
        assertEquals("tk-9", UserSession.getToken(context));
        assertEquals("9", UserSession.getUserId(context));
        assertEquals("900", UserSession.getUid(context));
        // The phone comes from the typed number, while unionId takes the reply's username u9.
        assertEquals("13800000000", UserSession.getCurrentLogin(context).getPhone());
        assertEquals("u9", UserSession.getCurrentLogin(context).getUnionId());

        // Replies for the main screen's own requests, so opening it with the intent from awaitMain
        // leaves it running.
        replies.put("/carousel/agQueryCarouselDataApi", "[]");
        replies.put("/playerMessage/agQueryOfficialActivityDataApi", "{\"code\":100,\"data\":[]}");
        replies.put("/user/agQueryUserInfoApi", "{\"userInfo\":{\"userId\":\"9\",\"nickname\":\"Nine\"}}");
        assertFalse(open(MainActivity2.class, main).isFinishing());
    }

    @Test
    public void aPlayerWhoHasNotPassedTheRealNameCheckPassesItBeforeTheMainScreen() throws Exception {
        // authStatus 0 makes the log-in stop at AuthenticationDialog instead of finishing.
        replies.put(LOGIN, reply(1, "sig-9", 0));
        click(R.id.iv_check);
        type(R.id.et_phone_number, "13800000000");
        type(R.id.et_verification_code, "123456");
        click(R.id.tv_phone_login);
        await(() -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog);
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        ((EditText) check.findViewById(R.id.et_name)).setText("张三");
        ((EditText) check.findViewById(R.id.et_id)).setText("11010519491231002X");

        // A refused check shows the server's info as a toast and keeps both the dialog and the
        // log-in screen.
        replies.put(VERIFY, "{\"code\":101,\"info\":\"身份信息不符\"}");
        tap(check.findViewById(R.id.tv_save));
        String body = awaitBody(VERIFY);
        // The body joins the userId from the log-in reply with the typed name.
        assertTrue(body, body.contains("\"userId\":\"9\"") && body.contains("\"name\":\"张三\""));
        await(() -> "身份信息不符".equals(toast()));
        assertTrue(check.isShowing());
        assertFalse(login.isFinishing());

        // A code 100 answer closes the dialog and the log-in goes on to the main screen.
        replies.put(VERIFY, "{\"code\":100,\"info\":\"认证成功\"}");
        tap(check.findViewById(R.id.tv_save));
        awaitMain();
        assertFalse(check.isShowing());
    }

    @Test
    public void theNumberTheCodeAndTheConsentAreCheckedBeforeAnythingIsSent() throws Exception {
        // An empty number, 10 digits, and 11 digits starting with 2 each get the same toast; the
        // log-in button checks the number first as well.
        click(R.id.tv_get_code);
        assertEquals("请检查手机号", toast());
        type(R.id.et_phone_number, "1380000000");
        click(R.id.tv_get_code);
        assertEquals("请检查手机号", toast());
        click(R.id.tv_phone_login);
        assertEquals("请检查手机号", toast());
        type(R.id.et_phone_number, "23800000000");
        click(R.id.tv_get_code);
        assertEquals("请检查手机号", toast());

        // A valid number with the box unticked gets the consent toast, so the number is checked
        // before the consent.
        type(R.id.et_phone_number, "13800000000");
        click(R.id.tv_get_code);
        assertEquals("请先勾选阅读并同意用户协议、隐私政策", toast());
        // On log-in the order is number, then code length (5 digits refused, 6 accepted), then
        // consent.
        type(R.id.et_verification_code, "12345");
        click(R.id.tv_phone_login);
        assertEquals("请检查验证码", toast());
        type(R.id.et_verification_code, "123456");
        click(R.id.tv_phone_login);
        assertEquals("请先勾选阅读并同意用户协议、隐私政策", toast());

        // Idles 200 ms so that any request sent by mistake would already be recorded before
        // asserting none reached either path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bodies(SMS).isEmpty());
        assertTrue(bodies(LOGIN).isEmpty());
    }

    @Test
    public void aRefusedSmsOrLogInIsReportedAndLeavesNoSession() throws Exception {
        click(R.id.iv_check);
        type(R.id.et_phone_number, "13800000000");
        // A non-100 SMS answer gives a fixed message with the code 105 appended, and the button
        // becomes clickable again.
        replies.put(SMS, "{\"code\":105,\"info\":\"too often\"}");
        click(R.id.tv_get_code);
        awaitBody(SMS);
        await(() -> "发送验证码失败，请重新获取验证码105".equals(toast()));
        assertTrue(login.findViewById(R.id.tv_get_code).isClickable());

        // Code 101 shows the server's info as it is; the loading dialog closes and the token stays
        // empty.
        replies.put(LOGIN, "{\"code\":101,\"info\":\"验证码错误\"}");
        type(R.id.et_verification_code, "123456");
        click(R.id.tv_phone_login);
        awaitBody(LOGIN);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", UserSession.getToken(context));

        // a reply without the IM signature is no log-in
        replies.put(LOGIN, reply(1, ""));
        // Reuses the number and code already typed.
        click(R.id.tv_phone_login);
        await(() -> "获取用户信息失败，请重试".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getToken(context));
        // No user info is stored either, besides the empty token.
        assertNull(UserSession.getLoginInfo(context).getUserInfo());
    }

    @Test
    public void theTestAccountLogsInWithTheHashedPasswordAndTheAvatarSetting() throws Exception {
        // The entry appears only once the config answer has arrived.
        await(() -> visible(login, R.id.tv_test_account));
        // Without the consent the entry shows the consent toast and the ll_test form stays hidden.
        click(R.id.tv_test_account);
        assertEquals("请先勾选阅读并同意用户协议、隐私政策", toast());
        assertFalse(visible(login, R.id.ll_test));
        click(R.id.iv_check);
        click(R.id.tv_test_account);
        assertTrue(visible(login, R.id.ll_test));
        // An empty account is refused first, then an empty password.
        click(R.id.tv_test_account_login);
        assertEquals("请输入账号", toast());
        // The spaces around the account are dropped, as the body's userOpenid "tester" shows.
        type(R.id.tv_test_input_account, " tester ");
        click(R.id.tv_test_account_login);
        assertEquals("请输入密码", toast());

        // The test account sends loginType 20, the trimmed account as userOpenid, the upper-case
        // hash as pid and the avatar URL as headimgurl.
        replies.put(LOGIN, reply(1, "sig-9"));
        type(R.id.tv_test_input_pwd, "abc");
        click(R.id.tv_test_account_login);
        String body = awaitBody(LOGIN);
        // MD5 of "abc", upper case
        assertTrue(body, body.contains("\"loginType\":20") && body.contains("\"userOpenid\":\"tester\"")
                && body.contains("\"pid\":\"900150983CD24FB0D6963F7D28E17F72\"")
                && body.contains("\"headimgurl\":\"" + LoginActivity.testAccountAvatarUrl + "\""));
        awaitMain();
        // The trimmed account becomes the current log-in's openid.
        assertEquals("tester", UserSession.getCurrentLogin(context).getOpenid());
        assertEquals("9", UserSession.getUserId(context));
        // No recorded request names the avatar, so the log-in only passes its URL along as text.
        for (String[] request : requests) {
            assertFalse(request[0], request[0].contains("avatar"));
        }
    }

    @Test
    public void weChatLogInNeedsTheConsentAndEndsWhereTheSdkFindsNoWeChat() throws Exception {
        // This view starts the WeChat log-in; while unticked it only shows the consent toast.
        click(R.id.tv_contact_way_value);
        assertEquals("请先勾选阅读并同意用户协议、隐私政策", toast());
        click(R.id.iv_check);
        // Reset so the null check below shows the second tap gave no toast at all.
        ShadowToast.reset();
        click(R.id.tv_contact_way_value);
        assertNull(toast());
        // With the consent given, nothing is started, no toast follows and no log-in request is
        // sent.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bodies(LOGIN).isEmpty());
    }

    @Test
    public void weChatHandsTheSignInToItsEntryScreenWhichGetsTheUserAndTheLogInGoesOn() throws Exception {
        // Answers are served in order: first the code exchange with token, openid and unionid,
        // then the user info.
        weChat.enqueue(new MockResponse().setBody("{\"access_token\":\"at-3\",\"openid\":\"wx-3\",\"unionid\":\"un-3\"}"));
        weChat.enqueue(new MockResponse().setBody("{\"openid\":\"wx-3\",\"nickname\":\"Wei\",\"headimgurl\":\"\"}"));
        weChat.start();
        WXEntryActivity.signInUrl = weChat.url("").toString().replaceAll("/$", "");
        replies.put(LOGIN, reply(1, "sig-9"));
        click(R.id.iv_check);
        click(R.id.tv_contact_way_value);

        // WeChat opens its entry screen with the response, once cancelled, then granted
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(cancelled);
        // A cancelled answer finishes the entry screen.
        assertTrue(entry.isFinishing());
        SendAuth.Resp granted = new SendAuth.Resp();
        // The code is sent to WeChat's service in the first request, as the takeRequest check
        // below shows.
        granted.code = "code-3";
        entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(granted);
        // The log-in body is built from the two WeChat answers: openid wx-3, nickname Wei and
        // token at-3.
        String body = awaitBody(LOGIN);
        assertTrue(body, body.contains("\"loginType\":0") && body.contains("\"userOpenid\":\"wx-3\"")
                && body.contains("\"name\":\"Wei\"") && body.contains("\"accessToken\":\"at-3\""));
        assertTrue(entry.isFinishing());
        // Requests arrive in order: the exchange carrying the code, then the user-info call with
        // the token and openid from the first answer.
        assertTrue(weChat.takeRequest().getPath().contains("code=code-3"));
        assertEquals("/sns/userinfo?access_token=at-3&openid=wx-3", weChat.takeRequest().getPath());
        awaitMain();
        // The unionid from the first WeChat answer becomes the current log-in's unionId.
        assertEquals("un-3", UserSession.getCurrentLogin(context).getUnionId());
    }

    @Test
    public void aWeChatSignInOfAnAccountWithoutPhoneBindsThePhoneThenOpensTheMainScreen() throws Exception {
        // Status -1 on a WeChat sign-in opens BindMobileDialog instead of the main screen.
        replies.put(LOGIN, reply(-1, "sig-9"));
        sendWeChatResult("{\"openid\":\"wx-1\",\"nickname\":\"Ann\",\"headimgurl\":\"\",\"unionId\":\"un-1\",\"accessToken\":\"at-1\"}");
        String body = awaitBody(LOGIN);
        assertTrue(body, body.contains("\"loginType\":0") && body.contains("\"userOpenid\":\"wx-1\"")
                && body.contains("\"name\":\"Ann\"") && body.contains("\"accessToken\":\"at-1\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof BindMobileDialog);
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(bind.isShowing());

        // the dialog binds the phone, then MobileBindCallback finishes the log-in
        replies.put("/user/bindThirdPartyAccountApi", "{\"code\":100,\"info\":\"ok\"}");
        ((EditText) bind.findViewById(R.id.et_phone_number)).setText("13800000000");
        ((EditText) bind.findViewById(R.id.et_verification_code)).setText("123456");
        // Binding sends the userId from the log-in reply with the typed phone as bindValue, and
        // then the log-in finishes.
        tap(bind.findViewById(R.id.tv_phone_login));
        String bound = awaitBody("/user/bindThirdPartyAccountApi");
        assertTrue(bound, bound.contains("\"userId\":\"9\"") && bound.contains("\"bindValue\":\"13800000000\""));
        awaitMain();
        // After the bind the stored status is 1, although the log-in reply said -1.
        assertEquals(1, UserSession.getLoginInfo(context).getUserInfo().getStatus());
        assertEquals("tk-9", UserSession.getToken(context));
        assertEquals("900", UserSession.getUid(context));
    }

    @Test
    public void closingThePhoneBindOfAWeChatSignInDropsTheSession() throws Exception {
        replies.put(LOGIN, reply(-1, "sig-9"));
        // No unionId here, unlike the previous test.
        sendWeChatResult("{\"openid\":\"wx-1\",\"nickname\":\"Ann\",\"headimgurl\":\"\",\"accessToken\":\"at-1\"}");
        await(() -> ShadowDialog.getLatestDialog() instanceof BindMobileDialog);
        // Closing the bind dialog clears the token and hides the loading notice, and the log-in
        // screen stays open.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", UserSession.getToken(context));
        assertFalse(login.getLoadingDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** A phone log-in of an account without WeChat or QQ asks to bind one (PhoneBindCallback). */
    private BindThirdPartyDialog phoneLogInWithoutThirdParty() throws Exception {
        // Status -1 after a phone log-in opens BindThirdPartyDialog.
        replies.put(LOGIN, reply(-1, "sig-9"));
        click(R.id.iv_check);
        type(R.id.et_phone_number, "13800000000");
        type(R.id.et_verification_code, "123456");
        click(R.id.tv_phone_login);
        awaitBody(LOGIN);
        await(() -> ShadowDialog.getLatestDialog() instanceof BindThirdPartyDialog);
        return (BindThirdPartyDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog's list gets no layout pass in the test, so it is measured 900 wide (at most 1000
     * tall) and laid out to create the row views; row 0 is WeChat and row 1 is QQ in these tests,
     * and tv_login confirms the choice.
     */
    private static void pick(BindThirdPartyDialog dialog, int row) {
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 900, 1000);
        recycler.getChildAt(row).performClick();
        tap(dialog.findViewById(R.id.tv_login));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void qqLogInEndsWhereTheStandInSaysQqIsNotAvailable() throws Exception {
        // Choosing QQ creates the Tencent object, but its session is not valid; the dialog stays
        // open and no bind is sent.
        BindThirdPartyDialog dialog = phoneLogInWithoutThirdParty();
        pick(dialog, 1);
        assertNotNull(login.getTencent());
        assertFalse(login.getTencent().isSessionValid());
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(bodies("/user/bindThirdPartyAccountApi").isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aPhoneAccountBindsWeChatThenOpensTheMainScreen() throws Exception {
        BindThirdPartyDialog dialog = phoneLogInWithoutThirdParty();
        // After choosing WeChat, the answer is used to bind the account rather than to log in
        // again, so the log-in count below stays 1.
        pick(dialog, 0);
        replies.put("/user/bindThirdPartyAccountApi", "{\"code\":100,\"info\":\"ok\"}");
        // WeChat's answer comes back while the bind dialog is open
        sendWeChatResult("{\"openid\":\"wx-2\",\"nickname\":\"Ann\",\"headimgurl\":\"\",\"accessToken\":\"at-2\"}");
        // A WeChat bind sends bindType 4 with the openid wx-2 as bindValue.
        String bound = awaitBody("/user/bindThirdPartyAccountApi");
        assertTrue(bound, bound.contains("\"bindType\":4") && bound.contains("\"bindValue\":\"wx-2\"")
                && bound.contains("\"userId\":\"9\""));
        awaitMain();
        assertEquals(1, bodies(LOGIN).size());
        assertEquals(1, UserSession.getLoginInfo(context).getUserInfo().getStatus());
        // The openid stays the phone number and the unionId stays the username from the log-in
        // reply.
        assertEquals("13800000000", UserSession.getCurrentLogin(context).getOpenid());
        assertEquals("u9", UserSession.getCurrentLogin(context).getUnionId());
    }

    @Test
    public void closingTheThirdPartyBindDropsTheSessionAndTheLoadingNotice() throws Exception {
        BindThirdPartyDialog dialog = phoneLogInWithoutThirdParty();
        // Closing hides both the dialog and the loading notice and clears the token.
        dialog.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(login.getLoadingDialog().isShowing());
        assertEquals("", UserSession.getToken(context));
    }

    @Test
    public void theForcedQuitNoticeClearsTheSessionAndClosesTheOtherScreens() throws Exception {
        // A bare BaseRootActivity registered with the application takes the place of another open
        // screen.
        Activity other = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        MyApplication2.getInstance().addActivity(other);
        // The intent this starts is captured from the other screen and opened directly.
        Navigator.launcher.startLoginActivity(other, true, true);
        Intent intent = shadowOf(other).getNextStartedActivity();
        login = open(LoginActivity.class, intent);

        // Opening with it finishes the registered screens but keeps the log-in screen, clears the
        // token and shows ForceQuitDialog.
        assertTrue(other.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getToken(context));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ForceQuitDialog);
        assertTrue(notice.isShowing());
        // Back leaves the notice showing; only tv_positive closes it.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.tv_positive).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        TextView protocol = login.findViewById(R.id.tv_protocol);
        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // getSpans gives no order, so the spans are sorted by start to match the text order before
        // each is checked against its bracketed title.
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        // Each link starts ProtocolActivity: the first passes protocolCode XY0021, the second
        // XY0020.
        links[0].onClick(protocol);
        Intent user = shadowOf(login).getNextStartedActivity();
        links[1].onClick(protocol);
        Intent privacy = shadowOf(login).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("XY0021", user.getStringExtra("protocolCode"));
        assertEquals("XY0020", privacy.getStringExtra("protocolCode"));
    }
}
