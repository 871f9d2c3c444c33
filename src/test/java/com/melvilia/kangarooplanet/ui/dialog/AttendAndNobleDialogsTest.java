/*
 * Drives two reward dialogs on a real BaseRootActivity and checks the text each one puts on
 * screen. The sign-in dialog gets today's and tomorrow's coin amounts as strings, and the reward
 * name read from resources is appended to both lines. The noble dialog takes a mode number and a
 * privilege list parsed from JSON, and its headline and count line change with the mode. Each test
 * ends by checking which view closes its dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.NoblePrivilege;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.net.ServerTestBase;

/** The sign-in success dialog and the noble opened dialog, as their screens open them. */
@RunWith(RobolectricTestRunner.class)
public class AttendAndNobleDialogsTest extends ServerTestBase {
    private BaseRootActivity host;
    /**
     * The reward name that the expected texts end with, read from the same resource the dialogs
     * use, so the checks do not depend on its wording.
     */
    private String reward;

    @Before
    public void host() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        reward = host.getString(R.string.game_recharge_reward_name);
    }

    /**
     * Gson needs the TypeToken subclass to keep the element type List<NoblePrivilege>, which
     * erasure would otherwise lose, so each element is built as a NoblePrivilege rather than a
     * map.
     */
    private static List<NoblePrivilege> privileges(String json) {
        return new Gson().fromJson(json, new TypeToken<List<NoblePrivilege>>() {}.getType());
    }

    @Test
    public void theSignInDialogShowsTodaysCoinsAndTomorrowsAndCloses() {
        AttendSuccessDialog dialog = new AttendSuccessDialog(host);
        // The setters chain, so both amounts are set before show(); the texts come out as "获得15"
        // plus the reward name and "明天签到可得20" plus the reward name.
        dialog.setObtainCoinText("15").setHintCoinText("20");
        dialog.show();
        assertEquals("获得15" + reward, text(dialog, R.id.tv_obtain_coin));
        assertEquals("明天签到可得20" + reward, text(dialog, R.id.tv_hint));
        assertTrue(visible(dialog, R.id.tv_hint));
        view(dialog, R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onTheLastDayOfTheWeekTheSignInDialogHidesTomorrowsHint() {
        AttendSuccessDialog dialog = new AttendSuccessDialog(host);
        // A hint amount of "-1" marks the last day of the week: the hint line turns INVISIBLE and
        // keeps its space. rl_close is a second view that closes the dialog.
        dialog.setObtainCoinText("50").setHintCoinText("-1");
        dialog.show();
        assertEquals("获得50" + reward, text(dialog, R.id.tv_obtain_coin));
        assertEquals(View.INVISIBLE, view(dialog, R.id.tv_hint).getVisibility());
        view(dialog, R.id.rl_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theNobleDialogNamesTheOpeningAndShowsEveryPrivilege() {
        List<NoblePrivilege> list = privileges("[{\"name\":\"专属标识\",\"privilegeContent\":\"尊贵身份标识\",\"rechargeMode\":\"1\"},"
                + "{\"name\":\"进场特效\",\"privilegeContent\":\"房间进场特效\",\"rechargeMode\":\"1\"}]");
        // Mode 1 is a new opening; the count line counts the list, so two entries give "解锁2项专属特权".
        NobleOpenedDialog opened = new NobleOpenedDialog(host, 1, list);
        opened.show();
        assertEquals("恭喜\n成为贵族玩家", text(opened, R.id.tv_tip));
        assertEquals("解锁2项专属特权", text(opened, R.id.tv_privilege_num));
        RecyclerView grid = (RecyclerView) view(opened, R.id.recyclerView1);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid creates item views only once it is measured and laid out. A width of 900 and a
        // height of at most 1200 fit the first item, and without this step findViewByPosition(0)
        // would return null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 900, grid.getMeasuredHeight());
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertEquals("专属标识", text(first, R.id.tv_name));
        assertEquals("尊贵身份标识", text(first, R.id.tv_content));
        view(opened, R.id.tv_close).performClick();
        assertFalse(opened.isShowing());
    }

    @Test
    public void theNobleDialogTellsARenewalFromAShownTier() {
        List<NoblePrivilege> list = privileges("[{\"name\":\"专属标识\",\"rechargeMode\":\"2\"}]");
        // Mode 0 reads as a renewal and mode 2 as the monthly tier, each with its own wording
        // around the same count of one. The first dialog is dismissed before the second opens.
        NobleOpenedDialog renewed = new NobleOpenedDialog(host, 0, list);
        renewed.show();
        assertEquals("续费成功！", text(renewed, R.id.tv_tip));
        assertEquals("继续享受1项专属特权", text(renewed, R.id.tv_privilege_num));
        renewed.dismiss();

        NobleOpenedDialog shown = new NobleOpenedDialog(host, 2, list);
        shown.show();
        assertEquals("连续包月贵族玩家", text(shown, R.id.tv_tip));
        assertEquals("享有1项专属特权", text(shown, R.id.tv_privilege_num));
    }
}
