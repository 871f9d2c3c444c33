/*
 * Tests the recharge mission screen, which on opening asks TASKS for the player's missions and
 * RULE for the rule text; both are answered in @Before. Each mission row shows its money, its task
 * and a status whose label follows taskStatus. Tapping the status sends CLAIM with the mission's
 * id, and the answer decides whether both lists are asked for again.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;

@RunWith(RobolectricTestRunner.class)
public class MissionRewardActivityTest extends ServerTestBase {
    private static final String TASKS = "/rechargeTaskRewardLog/findRechargeTaskListApi";
    private static final String CLAIM = "/rechargeTaskRewardLog/fetchRewardRechargeTaskApi";
    private static final String RULE = "/agreementCfg/agFindAgreementInfoApi";

    @Before
    public void answers() {
        // One mission in each taskStatus, so rows 0 to 2 show the labels for 2, 1 and 0 in that
        // order.
        replies.put(TASKS, "{\"code\":100,\"data\":["
                + "{\"id\":\"m1\",\"money\":6,\"task\":\"充值6元\",\"taskStatus\":\"2\"},"
                + "{\"id\":\"m2\",\"money\":30,\"task\":\"充值30元\",\"taskStatus\":\"1\"},"
                + "{\"id\":\"m3\",\"money\":98,\"task\":\"充值98元\",\"taskStatus\":\"0\"}]}");
        replies.put(RULE, "{\"code\":100,\"data\":\"每个任务奖励只能领取一次\"}");
    }

    /** Opened as Navigator.startMissionReward opens it. */
    private MissionRewardActivity openScreen() {
        return open(MissionRewardActivity.class, new Intent(context, MissionRewardActivity.class));
    }

    @Test
    public void listsTheMissionsOfThePlayerWithTheirStateAndTheRules() throws Exception {
        MissionRewardActivity activity = openScreen();
        assertTrue(awaitBody(TASKS).contains("\"userId\":\"7\""));
        // The rule text is asked for by a fixed protocolCode.
        assertTrue(awaitBody(RULE).contains("\"protocolCode\":\"D0046\""));
        RecyclerView list = activity.findViewById(R.id.rv);
        await(() -> list.getAdapter().getItemCount() == 3);
        await(() -> text(activity, R.id.tv_rule).equals("每个任务奖励只能领取一次"));

        View claimed = row(list, 0);
        // A money value of 6 is drawn with a currency sign before it and a unit after it, and the
        // task text is followed by a string resource.
        assertEquals("￥6元", text(claimed, R.id.tv_money));
        assertEquals("充值6元" + activity.getString(R.string.game_recharge_reward_name), text(claimed, R.id.tv_task));
        assertEquals("已领取", text(claimed, R.id.tv_status));
        assertEquals("领取", text(row(list, 1), R.id.tv_status));
        assertEquals("未完成", text(row(list, 2), R.id.tv_status));
    }

    @Test
    public void claimingAMissionSendsItsIdShowsTheAnswerAndReloads() throws Exception {
        replies.put(CLAIM, "{\"code\":100,\"info\":\"领取成功\"}");
        MissionRewardActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.rv);
        await(() -> list.getAdapter().getItemCount() == 3);

        // The tap goes to the status view itself, not to the row.
        row(list, 1).findViewById(R.id.tv_status).performClick();
        String body = awaitBody(CLAIM);
        assertTrue(body, body.contains("\"id\":\"m2\"") && body.contains("\"userId\":\"7\""));
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful claim reloads the missions and the rules, so each has now been asked for
        // twice.
        await(() -> bodies(TASKS).size() == 2 && bodies(RULE).size() == 2);
    }

    @Test
    public void aRefusedClaimShowsTheServersReasonAndDoesNotReload() throws Exception {
        replies.put(CLAIM, "{\"code\":105,\"info\":\"任务未完成\"}");
        MissionRewardActivity activity = openScreen();
        RecyclerView list = activity.findViewById(R.id.rv);
        await(() -> list.getAdapter().getItemCount() == 3);

        // Tapping an unfinished mission still sends the claim, and the server's info becomes the
        // toast.
        row(list, 2).findViewById(R.id.tv_status).performClick();
        assertTrue(awaitBody(CLAIM).contains("\"id\":\"m3\""));
        await(() -> "任务未完成".equals(ShadowToast.getTextOfLatestToast()));
        // A refused claim leaves the missions with only their first request.
        assertEquals(1, bodies(TASKS).size());
    }
}
