/*
 * Drives the main screen under Robolectric against ServerTestBase's test server, with each test
 * starting from the Intent that the launcher navigator builds after log-in and with replies set
 * for the requests the home page makes. Helpers find a tab view by index, find the live fragment
 * of a page class, and check that exactly one tab shows its selected icon and colour. The tests
 * click tabs and Mine page entries, send an IM kick and recreate the activity, then check which
 * fragments exist and which are visible. Fields hold the default exception handler and the
 * client's token and user code so that @After can put them back.
 */
package com.melvilia.kangarooplanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.activity.LoginActivity;
import com.melvilia.kangarooplanet.ui.dialog.ForceQuitDialog;
import com.melvilia.kangarooplanet.ui.fragment.HomeFragment;
import com.melvilia.kangarooplanet.ui.fragment.RankFragment;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.coupon.MineFragment;
import app.coupon.WalletTabGameCurrencyFragment;
import app.model.MainTab;
import app.net.ApiService;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

/** The main screen: the four MainTab pages under a tab bar, the Mine page's way back home, and a kick from the IM server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test extends ServerTestBase {
    /**
     * Read as the test object is built, before any screen replaces the default handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Copies of the client's static token and user code, written back after each test so that a
     * forced quit in one test does not carry into the next.
     */
    private final String token = ApiService.appChannel;
    private final String userCode = ApiService.deviceId;
    private MainActivity2 main;

    @Before
    public void openMain() {
        // Replies for the requests the home page makes on opening; the user info gives user 7,
        // nickname Ann and 120 coins.
        replies.put("/carousel/agQueryCarouselDataApi", "[]");
        replies.put("/playerMessage/agQueryOfficialActivityDataApi", "{\"code\":100,\"data\":[]}");
        replies.put("/user/agQueryUserInfoApi", "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\",\"coin\":120}}");
        // as the log-in screen does after log-in
        BaseRootActivity login = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // The Intent that startMain started is read back from the log-in screen's shadow and used
        // to open MainActivity2, so the screen gets the same extras it would get in the app.
        Navigator.launcher.startMain(login, true);
        Intent intent = shadowOf(login).getNextStartedActivity();
        main = open(MainActivity2.class, intent);
    }

    @After
    public void restore() {
        // the log-in screen puts its crash logger in front of the test runner's handler, and a forced quit resets the
        // token and user code in the client
        Thread.setDefaultUncaughtExceptionHandler(handler);
        ApiService.appChannel = token;
        ApiService.deviceId = userCode;
    }

    /**
     * Tab views are the tab bar's children in MainTab order, so index 0 is Home and index 3 is
     * Mine.
     */
    private View tab(int index) {
        return ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(index);
    }

    /**
     * Returns the first fragment of the given class in the activity's fragment manager, or null
     * when that page has not been created yet.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * For every tab the label must match MainTab; the tab at index must show its selected icon and
     * its own colour, and every other tab its unselected icon and gray text. Icons are compared by
     * the resource id the drawable was created from.
     */
    private void assertSelected(int index) {
        MainTab[] tabs = MainTab.all();
        for (int i = 0; i < tabs.length; i++) {
            ImageView icon = tab(i).findViewById(R.id.iv_tab_icon);
            TextView label = tab(i).findViewById(R.id.tv_tab_label);
            assertEquals(tabs[i].getLabel(), label.getText().toString());
            int iconRes = shadowOf(icon.getDrawable()).getCreatedFromResId();
            if (i == index) {
                assertEquals(tabs[i].getIconRes(), iconRes);
                assertEquals(ContextCompat.getColor(main, tabs[i].getColorRes()), label.getCurrentTextColor());
            } else {
                assertEquals(tabs[i].getUnselectedIconRes(), iconRes);
                assertEquals(Color.GRAY, label.getCurrentTextColor());
            }
        }
    }

    @Test
    public void opensOnHomeAndEachTabShowsItsPage() throws Exception {
        replies.put("/sysCfgRecharge/agQuerySysRechargeDataByTypeApi",
                "{\"code\":100,\"list\":[{\"id\":\"r1\",\"consumeMoney\":6.0,\"getCoins\":60,\"giveContent\":\"\"}]}");
        // Four tabs, with Home selected and visible before any click.
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildCount());
        assertSelected(0);
        assertTrue(page(HomeFragment.class).isVisible());

        Class<?>[] pages = {HomeFragment.class, WalletTabGameCurrencyFragment.class, RankFragment.class, MineFragment.class};
        // Tabs 1 to 3 are clicked in turn. After a click on tab i, pages 0 to i exist with only
        // page i visible and the later pages are still null, so each page is created on its first
        // visit and earlier pages are hidden rather than removed.
        for (int i = 1; i < 4; i++) {
            tab(i).performClick();
            assertSelected(i);
            if (i == 1) {
                // the Recharge tab lists the server's items
                RecyclerView items = page(WalletTabGameCurrencyFragment.class).requireView().findViewById(R.id.recyclerView_coin);
                // The list fills only after the server's reply is handled, so the test waits for
                // its one item; the reply's consumeMoney of 6.0 is shown as ¥6.0.
                await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
                assertEquals("¥6.0", text(row(items, 0), R.id.tv_price));
            }
            for (int j = 0; j < 4; j++) {
                @SuppressWarnings("unchecked")
                Fragment shown = page((Class<? extends Fragment>) pages[j]);
                if (j <= i) {
                    assertEquals(pages[j].getSimpleName(), j == i, shown.isVisible());
                } else {
                    assertEquals(pages[j].getSimpleName(), null, shown);
                }
            }
        }
    }

    @Test
    public void theMinePageWalletEntriesSwitchBackToHome() {
        // The first click creates the Mine page so that it and Home can be captured for the
        // sameness check at the end.
        tab(3).performClick();
        MineFragment mine = (MineFragment) page(MineFragment.class);
        Fragment home = page(HomeFragment.class);
        int[] entries = {R.id.ll_game_currency, R.id.ll_doll_currency, R.id.ll_lottery};
        for (int entry : entries) {
            // Each entry is tried from the Mine tab: tapping it must select tab 0 and show Home
            // again while Mine is hidden.
            tab(3).performClick();
            assertSelected(3);
            assertTrue(visible(mine.requireView(), entry));
            tap(mine.requireView().findViewById(entry));
            assertSelected(0);
            assertTrue(page(HomeFragment.class).isVisible());
            assertFalse(mine.isVisible());
        }
        // the pages are made once and kept
        assertSame(home, page(HomeFragment.class));
        assertSame(mine, page(MineFragment.class));
    }

    @Test
    public void aKickFromTheImServerReturnsToTheLogInScreenWithTheForcedQuitNotice() {
        // the player agreed to the policy on the way here
        UserSession.savePolicyAgreed(context);
        V2TIMManager.getInstance().kickOffline();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Opening the log-in screen with the Intent the kick started is what brings up the
        // ForceQuitDialog.
        open(LoginActivity.class, next);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof ForceQuitDialog && notice.isShowing());
        // By then the kick has cleared the saved token to empty.
        assertEquals("", UserSession.getToken(context));
    }

    @Test
    public void aRecreatedScreenKeepsOnePageATab() {
        replies.put("/playerMessage/agQueryUserHomeDataApi", "{\"code\":100,\"data\":{\"msgUnreadNum\":0}}");
        // This test builds its own controller from main's Intent so that it can call recreate on
        // it.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class, main.getIntent()).setup();
        main = controller.get();
        tab(3).performClick();
        // recreate destroys and rebuilds the activity while its fragment manager restores the
        // fragments; idling the main looper runs the posted work before anything is checked.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        main = controller.get();
        // Exactly one HomeFragment means the restored page is not joined by a second new one. The
        // recreated screen selects Home again, and the restored Mine page exists but is hidden.
        int homes = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
        assertSelected(0);
        assertTrue(page(HomeFragment.class).isVisible());
        assertFalse(page(MineFragment.class).isVisible());
        // Takes this controller's activity through pause, stop and destroy once the checks are
        // done.
        controller.pause().stop().destroy();
    }
}
