/*
 * Robolectric tests for the VIP page, fed canned replies for the VIP data and for the agreement
 * text. They trace how the current level's numbers become the progress text, the tip and the bar,
 * including the top level where no next level exists. They also check the grade table's rates
 * shown as percentages, the VIP tip dialog filled with server text, and the toast after a failed
 * load.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.RankTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class VPrivilegeActivityTest extends ServerTestBase {
    private static final String VIP = "/cfgVipGrade/agQueryVipDataApi";
    private static final String TIP = "/agreementCfg/agFindAgreementInfoApi";
    /**
     * Two grades shared by the tests; each rate is a fraction shown as a whole percent, so 0.01
     * becomes 1% and 0.15 becomes 15%.
     */
    private static final String GRADES = "\"memberShipValues\":["
            + "{\"level\":1,\"growValue\":100,\"rate\":0.01},{\"level\":2,\"growValue\":300,\"rate\":0.15}]";

    /** Opened as Navigator.startVPrivilege opens it. */
    private VPrivilegeActivity openScreen() {
        return open(VPrivilegeActivity.class, new Intent(context, VPrivilegeActivity.class));
    }

    @Test
    public void showsTheProgressWithinTheLevelAndTheGradeTable() throws Exception {
        replies.put(VIP, "{\"code\":100,\"data\":{" + GRADES + ",\"userCurVipInfo\":"
                + "{\"level\":1,\"maxLevel\":5,\"points\":150,\"levelStartPoints\":100,\"nextLevelPoints\":300}}}");
        VPrivilegeActivity activity = openScreen();
        // The VIP request asks for page 0 with a page size of 100.
        String body = awaitBody(VIP);
        assertTrue(body, body.contains("\"userId\":\"7\"") && body.contains("\"pageCurNum\":0")
                && body.contains("\"pageSize\":100"));
        assertEquals("我的VIP", text(activity, R.id.base_title));
        await(() -> text(activity, R.id.tv_current_value).equals("当前积分:150"));
        assertEquals("VIP1", text(activity, R.id.tv_current_level));
        assertEquals("VIP2", text(activity, R.id.tv_next_level));
        // Progress is counted within the level: 150 - 100 = 50 earned of 300 - 100 = 200 needed,
        // the tip names 300 - 150 = 150 still missing, and the bar sits at 50 * 100 / 200 = 25.
        assertEquals("50/200", text(activity, R.id.tv_progress));
        assertEquals("还需要150积分升级至VIP2", text(activity, R.id.tv_progress_tip));
        assertEquals(25, ((AppCompatSeekBar) activity.findViewById(R.id.seekBar_Level)).getProgress());

        RecyclerView table = activity.findViewById(R.id.recyclerView1);
        assertEquals(2, table.getAdapter().getItemCount());
        assertEquals("100", text(row(table, 0), R.id.tv_grow));
        assertEquals("1%", text(row(table, 0), R.id.tv_rate));
        assertEquals("15%", text(row(table, 1), R.id.tv_rate));
    }

    @Test
    public void atTheTopLevelTheBarIsFull() throws Exception {
        replies.put(VIP, "{\"code\":100,\"data\":{" + GRADES + ",\"userCurVipInfo\":"
                + "{\"level\":5,\"maxLevel\":5,\"points\":9000,\"levelStartPoints\":8000,\"nextLevelPoints\":0}}}");
        VPrivilegeActivity activity = openScreen();
        // With nextLevelPoints 0 at level 5 of 5, the tip says the top is reached, the next-level
        // label repeats VIP5, the progress text shows the raw 9000/0 and the bar is full at 100.
        await(() -> text(activity, R.id.tv_progress_tip).equals("已升级至最高等级"));
        assertEquals("VIP5", text(activity, R.id.tv_current_level));
        assertEquals("VIP5", text(activity, R.id.tv_next_level));
        assertEquals("9000/0", text(activity, R.id.tv_progress));
        assertEquals(100, ((AppCompatSeekBar) activity.findViewById(R.id.seekBar_Level)).getProgress());
    }

    @Test
    public void theVipTipShowsTheServersTextWithoutAPage() throws Exception {
        replies.put(VIP, "{\"code\":100,\"data\":{" + GRADES + ",\"userCurVipInfo\":"
                + "{\"level\":1,\"maxLevel\":5,\"points\":150,\"levelStartPoints\":100,\"nextLevelPoints\":300}}}");
        replies.put(TIP, "{\"code\":100,\"data\":\"充值1元得1积分，积分决定VIP等级\"}");
        VPrivilegeActivity activity = openScreen();
        activity.findViewById(R.id.tv_vip_tip).performClick();
        // Each click fetches the tip text by its protocol code.
        assertTrue(awaitBody(TIP).contains("\"protocolCode\":\"D0013\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof RankTipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("VIP说明", text(tip, R.id.tv_title));
        assertEquals("充值1元得1积分，积分决定VIP等级", text(tip, R.id.tv_content));
        assertTrue(visible(tip, R.id.tv_content));
        // The tip dialog shows the server text in a TextView and hides its WebView.
        assertEquals(View.GONE, view(tip, R.id.webView).getVisibility());
        tip.findViewById(R.id.ll_close).performClick();
        assertFalse(tip.isShowing());

        // Reopened, the same dialog shows the first text again.
        replies.put(TIP, "{\"code\":100,\"data\":\"new text\"}");
        activity.findViewById(R.id.tv_vip_tip).performClick();
        // Waiting for both the second body and the dialog showing again ensures the content check
        // comes after the reopen.
        await(() -> bodies(TIP).size() == 2 && tip.isShowing());
        assertEquals("充值1元得1积分，积分决定VIP等级", text(tip, R.id.tv_content));
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        replies.put(VIP, "{\"code\":105}");
        openScreen();
        // Reply code 105 on the VIP request gives the failure toast.
        await(() -> "数据请求失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
