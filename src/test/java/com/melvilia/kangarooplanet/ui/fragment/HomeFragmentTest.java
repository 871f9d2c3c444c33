/*
 * Opens MainActivity2 as the log-in screen does and tests its first tab, Home, against test-server
 * replies for banners, official events, the user and unread counts. It checks the player's name,
 * coins and badges, the event pop-up and where its pages lead, and the category and page entries.
 * It also checks what each banner type opens, including the noble tip, the lottery join dialog and
 * the Recharge tab. A helper lays out the banner so its current page exists as a tappable view.
 */
package com.melvilia.kangarooplanet.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melvilia.kangarooplanet.MainActivity2;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.AttendActivity;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.activity.EventDetailActivity;
import com.melvilia.kangarooplanet.ui.activity.EventListActivity;
import com.melvilia.kangarooplanet.ui.activity.FeedBackListActivity;
import com.melvilia.kangarooplanet.ui.activity.GroupTogetherActivity;
import com.melvilia.kangarooplanet.ui.activity.MachineClassificationActivity;
import com.melvilia.kangarooplanet.ui.activity.MessageActivity;
import com.melvilia.kangarooplanet.ui.activity.NobleActivity;
import com.melvilia.kangarooplanet.ui.activity.VPrivilegeActivity;
import com.melvilia.kangarooplanet.ui.dialog.EventDialog;
import com.melvilia.kangarooplanet.ui.dialog.LotteryCompeteJoinDialog;
import com.melvilia.kangarooplanet.ui.dialog.NobleRechargeTipDialog;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.adapter.HomeBannerAdapter;
import app.coupon.WalletTabGameCurrencyFragment;
import app.model.GameRoomCategory;
import app.net.ServerTestBase;
import app.util.Navigator;
import app.util.UserSession;

/** The Home tab of the main screen: banners and what they open, the event pop-up, the player and badges, the entries. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends ServerTestBase {
    /**
     * Server paths Home requests: banners, official events, the user, and unread counts.
     */
    private static final String BANNERS = "/carousel/agQueryCarouselDataApi";
    private static final String EVENTS = "/playerMessage/agQueryOfficialActivityDataApi";
    private static final String USER = "/user/agQueryUserInfoApi";
    private static final String BADGES = "/playerMessage/agQueryUserHomeDataApi";
    private MainActivity2 main;

    @Before
    public void replies() {
        // Two banners with empty image URLs, enough to fill the banner.
        replies.put(BANNERS, "[{\"imageUrl\":\"\"},{\"imageUrl\":\"\"}]");
        replies.put(EVENTS, "{\"code\":100,\"data\":[]}");
        replies.put(USER, "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Bea\",\"coin\":450,\"vipLevel\":2}}");
        // Messages 3, feedback 0 and sign-in 12 unread, so one badge stays hidden.
        replies.put(BADGES, "{\"code\":100,\"data\":{\"msgUnreadNum\":3,\"feedbackUnreadNum\":0,\"signUnreadNum\":12}}");
    }

    /** The main screen as the log-in screen opens it; its first tab is Home. */
    private View openHome() {
        // Navigator starts the main screen from a log-in activity. The started intent is then
        // opened with the base class's open, so MainActivity2 gets the intent the app would send.
        BaseRootActivity login = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startMain(login, false);
        main = open(MainActivity2.class, shadowOf(login).getNextStartedActivity());
        // The root view holds the whole screen, so views of any part of it can be found from
        // there.
        return main.findViewById(R.id.rl_user).getRootView();
    }

    /** The page of a banner at a position, laid out so it can be tapped. */
    static View bannerPage(BannerViewPager<?> banner, int position) {
        // Jumps without smooth scrolling, so the page is current at once.
        banner.setCurrentItem(position, false);
        // A fixed 1080 by 600 layout makes ViewPager2 bind the current page; without it, the view
        // holder looked up below would be null.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 600);
        // The banner's first child is its ViewPager2, whose first child is the RecyclerView
        // holding the pages.
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The holder is looked up by the pager's current item, which is the adapter position of
        // the shown page.
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    @Test
    public void showsBannersThePlayerAndTheUnreadBadges() throws Exception {
        View home = openHome();
        // The banner request is sent when Home opens, and it carries the player id as "tk-7".
        assertTrue(awaitBody(BANNERS).contains("\"userId\":\"tk-7\""));
        await(() -> "Bea".equals(text(home, R.id.tv_user_name)));
        assertEquals("450", text(home, R.id.tv_coin));
        // The user reply is saved into the session, not only shown.
        assertEquals("Bea", UserSession.getLoginInfo(context).getUserInfo().getNickname());

        await(() -> visible(home, R.id.tv_msg_unread_num));
        assertEquals("3", text(home, R.id.tv_msg_unread_num));
        assertEquals("12", text(home, R.id.tv_sign_unread_num));
        // a badge shows only for a count above 0
        assertFalse(visible(home, R.id.tv_feedback_unread_num));

        BannerViewPager<?> banner = (BannerViewPager<?>) view(home, R.id.banner_view_top);
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0);
        // The top banner is filled by HomeBannerAdapter.
        assertTrue(pager.getAdapter() instanceof HomeBannerAdapter);
        // The page at position 1 is the banner image itself, and the banner reports 1 as its
        // current item.
        assertEquals(R.id.banner_image, bannerPage(banner, 1).getId());
        assertEquals(1, banner.getCurrentItem());

        // the pop-up asks for the suspended events only; none came, so none pops up
        String events = awaitBody(EVENTS);
        assertTrue(events, events.contains("\"isSuspension\":\"1\"") && events.contains("\"pageSize\":10"));
        // No dialog was shown at all in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theEventPopUpOpensTheTappedEventAndCloses() throws Exception {
        // The first event has id 31, and the second has an empty id.
        replies.put(EVENTS, "{\"code\":100,\"data\":[{\"id\":\"31\",\"title\":\"Spring\",\"imageUrl\":\"\"},"
                + "{\"id\":\"\",\"title\":\"Poster\",\"imageUrl\":\"\"}]}");
        openHome();
        // The pop-up opens on its own once the events reply arrives.
        await(() -> ShadowDialog.getLatestDialog() instanceof EventDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        BannerViewPager<?> banner = (BannerViewPager<?>) dialog.findViewById(R.id.banner_view);

        // an event without an id is only a picture
        bannerPage(banner, 1).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Tapping the event with id 31 closes the pop-up and opens its detail page with eventId
        // 31.
        tap(bannerPage(banner, 0));
        assertFalse(dialog.isShowing());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("31", detail.getStringExtra("eventId"));
    }

    @Test
    public void theEventPopUpClosesWithItsCloseButton() throws Exception {
        replies.put(EVENTS, "{\"code\":100,\"data\":[{\"id\":\"31\",\"title\":\"Spring\",\"imageUrl\":\"\"}]}");
        openHome();
        await(() -> ShadowDialog.getLatestDialog() instanceof EventDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The close button shuts the pop-up and starts no page.
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theEntriesOpenTheMachineListsOnTheirCategoryAndTheOtherPages() throws Exception {
        View home = openHome();
        // Categories and expected values are parallel: each entry must open
        // MachineClassificationActivity with its own category's code.
        int[] categories = {R.id.rl_arcade, R.id.rl_coin_, R.id.rl_entertainment};
        GameRoomCategory[] expected = {GameRoomCategory.Arcade, GameRoomCategory.Coin, GameRoomCategory.Entertainment};
        for (int i = 0; i < categories.length; i++) {
            tap(view(home, categories[i]));
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(MachineClassificationActivity.class.getName(), list.getComponent().getClassName());
            // The default of -1 makes a missing extra fail the check.
            assertEquals(expected[i].getCode(), list.getIntExtra("selectedMachineClassifyEnumIndex", -1));
        }
        // Each entry is paired with the page it opens.
        int[] entries = {R.id.ll_attend, R.id.ll_msg, R.id.rl_feedback, R.id.tv_all_events};
        Class<?>[] pages = {AttendActivity.class, MessageActivity.class, FeedBackListActivity.class, EventListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(view(home, entries[i]));
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // a second tap in quick succession is dropped
        view(home, R.id.rl_arcade).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aBannerTapOpensWhatItsTypeNames() throws Exception {
        // A balance of 20 clears the lottery join dialog's check, which blocks a balance of 9 and
        // allows 10.
        replies.put(USER, "{\"userInfo\":{\"userId\":\"7\",\"nickname\":\"Bea\",\"coin\":450,\"balance\":20}}");
        // Nine banners, one per position: types 1 and 3 with event ids, then 4, 6, 7, 5, 8 with a
        // tip, 0 and 9.
        replies.put(BANNERS, "[{\"type\":1,\"activityId\":\"31\"},{\"type\":3,\"activityId\":\"32\"},{\"type\":4},"
                + "{\"type\":6},{\"type\":7},{\"type\":5},{\"type\":8,\"tip\":\"报名需10币\"},{\"type\":0},{\"type\":9}]");
        View home = openHome();
        await(() -> "Bea".equals(text(home, R.id.tv_user_name)));
        BannerViewPager<?> banner = (BannerViewPager<?>) view(home, R.id.banner_view_top);
        await(() -> ((ViewPager2) banner.getChildAt(0)).getAdapter().getItemCount() > 0);

        // Positions 0 to 4 (types 1, 3, 4, 6 and 7) each open a page.
        Class<?>[] pages = {EventDetailActivity.class, EventDetailActivity.class, AttendActivity.class,
                GroupTogetherActivity.class, VPrivilegeActivity.class};
        for (int i = 0; i < pages.length; i++) {
            tap(bannerPage(banner, i));
            Intent page = shadowOf(main).getNextStartedActivity();
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            if (i < 2) {
                // The two event banners pass their activityId as eventId: "31", then "32".
                assertEquals("3" + (i + 1), page.getStringExtra("eventId"));
            }
        }
        // the noble tip's button opens the noble screen
        tap(bannerPage(banner, 5));
        // Type 5 shows the noble tip dialog rather than a page.
        Dialog noble = ShadowDialog.getLatestDialog();
        assertTrue(noble instanceof NobleRechargeTipDialog && noble.isShowing());
        tap(noble.findViewById(R.id.tv_positive));
        assertEquals(NobleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the lottery competition shows the banner's tip and its join opens the coin pushers
        tap(bannerPage(banner, 6));
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join instanceof LotteryCompeteJoinDialog && join.isShowing());
        // The dialog shows the tip from the banner, not a fixed text.
        assertEquals("报名需10币", text(join, R.id.tv_tip));
        tap(join.findViewById(R.id.tv_positive));
        Intent coins = shadowOf(main).getNextStartedActivity();
        assertEquals(MachineClassificationActivity.class.getName(), coins.getComponent().getClassName());
        // Joining opens the machine list on the coin category.
        assertEquals(GameRoomCategory.Coin.getCode(), coins.getIntExtra("selectedMachineClassifyEnumIndex", -1));

        // Type 0 opens nothing, and no new dialog replaces the join dialog.
        tap(bannerPage(banner, 7));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertSame(join, ShadowDialog.getLatestDialog());
        // the Recharge tab takes the place of Home
        tap(bannerPage(banner, 8));
        // After the switch, only the wallet's game-currency fragment is visible.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            assertEquals(page instanceof WalletTabGameCurrencyFragment, page.isVisible());
        }
    }
}
