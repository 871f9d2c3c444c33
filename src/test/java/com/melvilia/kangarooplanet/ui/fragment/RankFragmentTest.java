/*
 * Tests the Rank tab of the main screen under Robolectric, against the test server of
 * ServerTestBase, whose replies map gives the answer for each request path. openRankTab seeds
 * default replies, starts the main screen the way the log-in screen does, and clicks its third
 * tab. Each test then checks the request bodies the tab sent and the views it filled, using await
 * because the replies arrive asynchronously.
 */
package com.melvilia.kangarooplanet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.MainActivity2;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.dialog.RankTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import app.util.Navigator;

/** The Rank tab of the main screen: the player's own place and the rules tip. */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest extends ServerTestBase {
    private static final String RANKING = "/rankingData/agFindMyRankingDataApi";
    private static final String PROTOCOL = "/agreementCfg/agFindAgreementInfoApi";

    /** The main screen as the log-in screen opens it, on its Rank tab. */
    public static View openRankTab(ServerTestBase test) {
        // putIfAbsent keeps any reply a test set before calling, so these defaults only fill paths
        // the test left open.
        test.replies.putIfAbsent("/carousel/agQueryCarouselDataApi", "[]");
        test.replies.putIfAbsent("/playerMessage/agQueryOfficialActivityDataApi", "{\"code\":100,\"data\":[]}");
        test.replies.putIfAbsent("/user/agQueryUserInfoApi", "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Ann\"}}");
        BaseRootActivity login = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        // startMain only records the intent on the log-in screen's shadow; getNextStartedActivity
        // then hands it to open, so the main screen starts with the same extras.
        Navigator.launcher.startMain(login, false);
        MainActivity2 main = test.open(MainActivity2.class, shadowOf(login).getNextStartedActivity());
        ((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(2).performClick();
        // The root view lets later lookups reach any view in the window, including the fragment's
        // views and the tip icon.
        return main.findViewById(R.id.tv_rank_value).getRootView();
    }

    @Before
    public void ranking() {
        // Default answer for every test (rank 4, value 860); a test can replace it with put before
        // opening the tab.
        replies.put(RANKING, "{\"code\":100,\"data\":{\"rankNum\":860,\"rankNo\":4,\"totalNum\":5,\"rankingList\":[]}}");
    }

    @Test
    public void showsThePlayerAndTheirPlaceOnTheDayBoard() throws Exception {
        View rank = openRankTab(this);
        assertEquals("Ann", text(rank, R.id.tv_name));
        TabLayout tabs = (TabLayout) view(rank, R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("排行榜", tabs.getTabAt(0).getText().toString());

        String body = awaitBody(RANKING);
        // The user id 7 comes from the user-info reply seeded in openRankTab, so the ranking
        // request depends on that reply having loaded first.
        assertTrue(body, body.contains("\"rankBigType\":2") && body.contains("\"rankType\":0") && body.contains("\"userId\":\"7\""));
        // rankNum 860 goes into the value text and rankNo 4 into tv_rank.
        await(() -> "我的爆币值：860".equals(text(rank, R.id.tv_rank_value)));
        assertEquals("4", text(rank, R.id.tv_rank));
    }

    @Test
    public void aPlayerWithoutAPlaceShowsZero() throws Exception {
        // With no rankNo in the reply, tv_rank falls back to 0.
        replies.put(RANKING, "{\"code\":100,\"data\":{\"rankNum\":0,\"totalNum\":5,\"rankingList\":[]}}");
        View rank = openRankTab(this);
        await(() -> "0".equals(text(rank, R.id.tv_rank)));
        assertEquals("我的爆币值：0", text(rank, R.id.tv_rank_value));
    }

    @Test
    public void theTipShowsTheRankingRulesPage() throws Exception {
        String page = server.url("/rules/rank.html").toString();
        replies.put(PROTOCOL, "{\"code\":100,\"data\":{\"protocolHtmlTextUrl\":\"" + page + "\",\"protocolTitle\":\"规则\"}}");
        View rank = openRankTab(this);
        view(rank, R.id.iv_tip).performClick();
        assertTrue(awaitBody(PROTOCOL).contains("\"protocolCode\":\"XY0006\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof RankTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // The WebView loads the URL given as protocolHtmlTextUrl in the reply.
        assertEquals(page, shadowOf((WebView) tip.findViewById(R.id.webView)).getLastLoadedUrl());

        // the same dialog comes back on the next tap
        tip.dismiss();
        view(rank, R.id.iv_tip).performClick();
        // The second tap fetches the protocol again, giving two bodies, and the next line checks
        // that the same dialog is reshown rather than a new one.
        await(() -> bodies(PROTOCOL).size() == 2 && tip.isShowing());
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTipThatCannotLoadIsToldWithTheCode() throws Exception {
        // Code 104 counts as a failure; with empty info, the toast starts with the fixed failure
        // text.
        replies.put(PROTOCOL, "{\"code\":104,\"info\":\"\"}");
        View rank = openRankTab(this);
        view(rank, R.id.iv_tip).performClick();
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("加载失败，请重试"));
    }
}
