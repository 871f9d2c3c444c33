/*
 * Drives the Mine tab of the main screen under Robolectric against the path-keyed server replies
 * of ServerTestBase. Each test opens the main screen from the intent a log-in start records, then
 * picks the Mine tab. It checks the profile and balances filled from the user-info reply, the
 * screen each entry starts, and the copy and visibility rules of the service WeChat row. A reply
 * has to be put in replies before the screen sends its request, and the sent bodies are read back
 * with awaitBody and bodies. The last test builds the moments screen on its own and recreates it
 * to check that publishing still works afterwards.
 */
package app.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.MainActivity2;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.AddressListActivity;
import com.melvilia.kangarooplanet.ui.activity.BagConfirmOrderActivity;
import com.melvilia.kangarooplanet.ui.activity.BagOrderListActivity;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.activity.BillRecordActivity;
import com.melvilia.kangarooplanet.ui.activity.CouponActivity;
import com.melvilia.kangarooplanet.ui.activity.FeedBackListActivity;
import com.melvilia.kangarooplanet.ui.activity.FollowActivity;
import com.melvilia.kangarooplanet.ui.activity.InviteActivity;
import com.melvilia.kangarooplanet.ui.activity.MessageActivity;
import com.melvilia.kangarooplanet.ui.activity.MissionRewardActivity;
import com.melvilia.kangarooplanet.ui.activity.MomentPushActivity;
import com.melvilia.kangarooplanet.ui.activity.NobleActivity;
import com.melvilia.kangarooplanet.ui.activity.SettingActivity;
import com.melvilia.kangarooplanet.ui.activity.UserInfoActivity;
import com.melvilia.kangarooplanet.ui.activity.VPrivilegeActivity;

import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.model.MainTab;
import app.model.ProductType;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest extends ServerTestBase {
    /**
     * Path of the user-info request; tests both script its reply and read back the body sent to
     * it.
     */
    private static final String USER_INFO = "/user/agQueryUserInfoApi";

    /**
     * Runs before each test so that every opened screen finds a saved default config and replies
     * for the requests the main screen and the Mine tab send on opening. wechatShowLevel 2 in the
     * config against vipLevel 3 in the user reply is what makes the WeChat row show in the first
     * tests.
     */
    @Before
    public void mine() {
        UserSession.saveDefaultConfig(context, "{\"aliPayStatus\":1,\"wxPayStatus\":1,\"wechat\":\"desk-7\",\"wechatShowLevel\":2}");
        replies.put(USER_INFO, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"nickname\":\"Ann B\",\"avatar\":\"\","
                + "\"signature\":\"hello\",\"vipLevel\":3,\"coin\":240,\"dollCoin\":9,\"lotteryBalance\":350}}");
        // The home page, first in the main screen, asks for its banners: the bare list.
        replies.put("/carousel/agQueryCarouselDataApi", "[]");
        // Home data with zero unread messages; the first test waits until this request has gone
        // out.
        replies.put("/playerMessage/agQueryUserHomeDataApi", "{\"code\":100,\"data\":{\"msgUnreadNum\":0}}");
    }

    /** The main screen as the log-in opens it, with its Mine tab picked from the tab bar. */
    private MainActivity2 openMine() {
        // A set-up BaseRootActivity plays the screen that starts the main one; under Robolectric
        // the start is recorded on its shadow and nothing is launched.
        BaseRootActivity login = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startMain(login, true);
        // The recorded intent is taken off the shadow and handed to open, so the main screen
        // receives whatever extras startMain put in it.
        MainActivity2 main = open(MainActivity2.class, shadowOf(login).getNextStartedActivity());
        ViewGroup bar = main.findViewById(R.id.ll_main_tabs);
        // The tab bar's children follow MainTab's order, so the enum ordinal picks the Mine
        // button; clicking it shows the Mine fragment and starts its requests.
        bar.getChildAt(MainTab.Mine.ordinal()).performClick();
        return main;
    }

    /** Taps an entry and gives the screen it opens. */
    private static Intent entry(MainActivity2 main, int id) {
        tap(main.findViewById(id));
        // getNextStartedActivity removes the intent it returns, so consecutive entry calls each
        // see only what their own tap started; it gives null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theMineTabShowsTheProfileAndBalancesFromTheServer() throws Exception {
        MainActivity2 main = openMine();
        // The user info arrives asynchronously, so the test polls until the reply's nickname is
        // shown before it reads the other fields.
        await(() -> "Ann B".equals(text(main, R.id.tv_name)));
        // This checks what was sent, not what came back: the request body must name userCode tk-7,
        // while the reply's uc-7 is what the screen shows.
        assertTrue(awaitBody(USER_INFO).contains("\"userCode\":\"tk-7\""));
        // The user code is shown behind a fixed label prefix, not on its own.
        assertEquals("账号ID:uc-7", text(main, R.id.tv_user_code));
        assertEquals("240", text(main, R.id.tv_coin_currency));
        assertEquals("9", text(main, R.id.tv_doll_currency));
        assertEquals("hello", text(main, R.id.tv_signature));
        assertTrue(visible(main, R.id.tv_signature));
        assertEquals("desk-7", text(main, R.id.tv_wechat_value));
        // The service WeChat shows from the configured VIP level on.
        assertTrue(visible(main, R.id.rl_wechat));
        // The reply is also kept in the session, so the coin count of 240 can be read back from
        // UserSession.
        assertEquals(240, UserSession.getLoginInfo(context).getUserInfo().getCoin());
        // Waits for the home-data request, so the test ends only once the Mine tab has asked for
        // the unread count.
        awaitBody("/playerMessage/agQueryUserHomeDataApi");
    }

    @Test
    public void eachEntryOpensItsScreen() throws Exception {
        MainActivity2 main = openMine();
        Intent coupons = entry(main, R.id.ll_coupon);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; the coupon entry must pass selectedType 0.
        assertEquals(0, coupons.getIntExtra("selectedType", -1));
        Intent bills = entry(main, R.id.ll_bill);
        assertEquals(BillRecordActivity.class.getName(), bills.getComponent().getClassName());
        // The bill entry passes ProductType.Game's code under recordEnumIndex.
        assertEquals(ProductType.Game.code, bills.getIntExtra("recordEnumIndex", -1));
        // Pairs of view id and the activity its tap must start; for these only the target class is
        // checked.
        Object[][] entries = {
                {R.id.rl_userinfo, UserInfoActivity.class},
                {R.id.iv_setting, SettingActivity.class},
                {R.id.ll_privilege, VPrivilegeActivity.class},
                {R.id.rl_msg, MessageActivity.class},
                {R.id.rl_mission, MissionRewardActivity.class},
        };
        // The casts undo the Object[][] typing of the table.
        for (Object[] e : entries) {
            assertEquals(((Class<?>) e[1]).getName(), entry(main, (Integer) e[0]).getComponent().getClassName());
        }
    }

    @Test
    public void theBadgesAndTheInviteLockCardAndServiceRowsShowAndOpenTheirScreens() throws Exception {
        MainActivity2 main = openMine();
        // Each of these views must be visible before its tap, and the tap must start the paired
        // screen.
        Object[][] entries = {
                {R.id.iv_user_noble_mode, NobleActivity.class},
                {R.id.iv_v_medal, VPrivilegeActivity.class},
                {R.id.ll_invite, InviteActivity.class},
                {R.id.rl_feedback, FeedBackListActivity.class},
        };
        for (Object[] e : entries) {
            assertTrue(visible(main, (Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), entry(main, (Integer) e[0]).getComponent().getClassName());
        }
        assertTrue(visible(main, R.id.ll_lock_card));
        // The lock card opens CouponActivity with its third tab (position 2) selected, unlike the
        // coupon entry, which passes selectedType 0.
        CouponActivity cards = open(CouponActivity.class, entry(main, R.id.ll_lock_card));
        assertEquals(2, ((TabLayout) cards.findViewById(R.id.tabLayout)).getSelectedTabPosition());
    }

    @Test
    public void theBagAndOrderRowsOpenShippingAndOrdersAndMyAddressesManagesThem() throws Exception {
        MainActivity2 main = openMine();
        assertEquals(BagConfirmOrderActivity.class.getName(), entry(main, R.id.rl_bag).getComponent().getClassName());
        assertEquals(BagOrderListActivity.class.getName(), entry(main, R.id.rl_my_order).getComponent().getClassName());
        // Scripted before the tap because the address list requests its data as soon as it opens.
        replies.put("/shipToAddressCfg/queryShipToAddressDataApi", "{\"code\":100,\"data\":[{\"id\":\"a1\","
                + "\"receiver\":\"Ann\",\"contact\":\"138\",\"selectAddress\":\"Shenzhen\",\"isDefault\":\"1\"}]}");
        tap(main.findViewById(R.id.rl_my_address));
        // My addresses is started for a result with request code 1, so the main screen can receive
        // what the list sends back.
        ShadowActivity.IntentForResult addresses = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, addresses.requestCode);
        AddressListActivity list = open(AddressListActivity.class, addresses.intent);
        assertEquals("我的地址", text(list, R.id.base_title));
        RecyclerView rows = list.findViewById(R.id.recyclerView1);
        // The single scripted address must arrive before its row can be checked.
        await(() -> rows.getAdapter().getItemCount() == 1);
        // the managing mode: edit and delete under each address
        assertTrue(visible(row(rows, 0), R.id.ll_operate));
    }

    @Test
    public void myMomentsShowTheFeedAndTheFansTabsAndPublishFromTheFeed() throws Exception {
        // Put before the main screen opens, because FollowActivity's first tab requests the feed
        // when it opens.
        replies.put("/moment/getAllMomentByFollowedUser", "{\"code\":100,\"data\":[{\"id\":\"m1\",\"userId\":\"10002\","
                + "\"name\":\"Bob\",\"momentContent\":\"hi\",\"createTime\":\"2026-12-17T10:30:00Z\",\"userImg\":\"\"}]}");
        MainActivity2 main = openMine();
        FollowActivity moments = open(FollowActivity.class, entry(main, R.id.rl_my_moment));
        assertEquals("我的动态", text(moments, R.id.base_title));
        TabLayout tabs = moments.findViewById(R.id.tabLayout);
        // Both tab titles are joined so that one assert checks them together and in order.
        assertEquals("关注动态|粉丝", tabs.getTabAt(0).getText() + "|" + tabs.getTabAt(1).getText());
        RecyclerView feed = moments.findViewById(R.id.recyclerView1);
        // The adapter may still be null before the feed fragment sets it, so the check guards
        // against that.
        await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 1);

        tap(moments.findViewById(R.id.tv_title_right_btn));
        // The title's right button carries the publish label, and tapping it starts
        // MomentPushActivity.
        assertEquals("发布", text(moments, R.id.tv_title_right_btn));
        Intent publish = shadowOf(moments).getNextStartedActivity();
        assertEquals(MomentPushActivity.class.getName(), publish.getComponent().getClassName());
        // The publish screen must have no support action bar.
        assertNull(open(MomentPushActivity.class, publish).getSupportActionBar());
    }

    @Test
    public void theServiceWeChatIsCopiedAndHiddenBelowItsLevel() throws Exception {
        MainActivity2 main = openMine();
        // Waits for the profile first, so the WeChat row holds the config value before it is
        // tapped.
        await(() -> "Ann B".equals(text(main, R.id.tv_name)));
        tap(main.findViewById(R.id.rl_wechat));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the row puts the configured WeChat value on the clipboard and shows a
        // confirmation toast.
        assertEquals("desk-7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // Back on the tab later, a lower level from the server hides it; an empty signature goes.
        replies.put(USER_INFO, "{\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\",\"nickname\":\"Ann C\",\"vipLevel\":1}}");
        // Leaving for Home and coming back to Mine makes the tab fetch the user info again; the
        // new reply's vipLevel 1 is below wechatShowLevel 2, and it has no signature.
        ViewGroup bar = main.findViewById(R.id.ll_main_tabs);
        bar.getChildAt(MainTab.Home.ordinal()).performClick();
        bar.getChildAt(MainTab.Mine.ordinal()).performClick();
        await(() -> "Ann C".equals(text(main, R.id.tv_name)));
        assertFalse(visible(main, R.id.rl_wechat));
        assertFalse(visible(main, R.id.tv_signature));
        // The old signature is cleared, not left over from the previous reply.
        assertEquals("", text(main, R.id.tv_signature));
    }

    @Test
    public void afterARotationMyMomentsStillPublishes() throws Exception {
        // An empty feed, so the recreated screen has nothing to load.
        replies.put("/moment/getAllMomentByFollowedUser", "{\"code\":100,\"data\":[]}");
        ActivityController<FollowActivity> screen = Robolectric.buildActivity(FollowActivity.class).setup();
        // recreate tears the activity down and rebuilds it as a rotation would; screen.get() then
        // returns the new instance, so the tap reaches the rebuilt screen's button.
        screen.recreate();
        FollowActivity moments = screen.get();
        tap(moments.findViewById(R.id.tv_title_right_btn));
        assertEquals(MomentPushActivity.class.getName(), shadowOf(moments).getNextStartedActivity().getComponent().getClassName());
    }
}
