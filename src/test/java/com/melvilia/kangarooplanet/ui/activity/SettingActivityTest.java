/*
 * Checks the settings screen, opened through Navigator from a root activity after a session is
 * saved with user 7, token tk-7, game music 1 and background music 0. It covers the switches read
 * from that session and the saving of the game-sound switch to both the server and the session. It
 * also covers the update check and the two-step log-out, which clears the session, resets
 * ApiService's static deviceId and appChannel and ends on the log-in screen. Last come the rows
 * that open other pages, including a second tap that follows too soon.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.dialog.LogoutDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.net.ApiService;
import app.net.ServerTestBase;
import app.util.DeviceUtil;
import app.util.Navigator;
import app.util.UserSession;

/** Settings as the Mine page opens them: the sound switches, the update check, log-out and the rows' pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ServerTestBase {
    private static final String EDIT = "/user/agEditUserInfo";
    private SettingActivity settings;

    @Before
    public void openSettings() {
        // The session is saved before the screen opens, so the switches it reads start from these
        // values.
        UserSession.saveLoginInfo(context, "{\"token\":\"tk-7\",\"userInfo\":{\"userId\":\"7\",\"userCode\":\"uc-7\","
                + "\"gameMusic\":1,\"backgroundMusic\":0}}");
        Activity mine = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
        Navigator.launcher.startSetting(mine);
        settings = open(SettingActivity.class, shadowOf(mine).getNextStartedActivity());
    }

    private void click(int id) {
        // tap() followed by idling runs the click and whatever it posted before the next check.
        tap(settings.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Switch gameSound() {
        return settings.findViewById(R.id.switch_button_music);
    }

    @Test
    public void theScreenShowsTheVersionAndTheSavedSwitches() {
        assertEquals(DeviceUtil.getVersionName(settings), text(settings, R.id.tv_version_name));
        // the white title bar's title is dark
        assertEquals(Color.DKGRAY, ((TextView) settings.findViewById(R.id.base_title)).getCurrentTextColor());
        assertTrue(gameSound().isChecked());
        assertFalse(((Switch) settings.findViewById(R.id.switch_background_music)).isChecked());
        // Opening the screen by itself sends no request.
        assertTrue(requests.isEmpty());
    }

    @Test
    public void theGameSoundSwitchIsSavedOnTheServerAndInTheSession() throws Exception {
        replies.put(EDIT, "{\"code\":100,\"info\":\"修改成功\"}");
        // Changing the switch is enough to send the edit; no save button is pressed here.
        gameSound().setChecked(false);
        String body = awaitBody(EDIT);
        assertTrue(body, body.contains("\"userGameMusic\":\"0\"") && body.contains("\"userId\":\"7\""));
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserSession.getLoginInfo(context).getUserInfo().getGameMusic());

        // A refused save leaves the session's game music at 0 even though the switch is now
        // ticked; the failure toast is awaited after the second body arrives.
        replies.put(EDIT, "{\"code\":101,\"info\":\"busy\"}");
        gameSound().setChecked(true);
        await(() -> bodies(EDIT).size() == 2);
        await(() -> "修改失败请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserSession.getLoginInfo(context).getUserInfo().getGameMusic());
    }

    @Test
    public void theUpdateCheckAsksForTheNewestVersionAndSaysWhenThereIsNone() throws Exception {
        replies.put("/appCfgVersion/queryAppCurNewestVersionInfoApi", "{\"code\":100,\"data\":{\"isUpdate\":\"0\"}}");
        click(R.id.rl_check_update);
        String body = awaitBody("/appCfgVersion/queryAppCurNewestVersionInfoApi");
        // The version query sends type "2" and user 7, and isUpdate "0" in the reply yields the
        // no-update toast.
        assertTrue(body, body.contains("\"type\":\"2\"") && body.contains("\"userId\":\"7\""));
        await(() -> "已是最新版本。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logOutAsksFirstThenDropsTheSessionAndOpensTheLogInScreen() throws Exception {
        // what requests send, as a log-in leaves it
        ApiService.deviceId = "uc-7";
        ApiService.appChannel = "tk-7";
        click(R.id.tv_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogoutDialog);
        assertEquals("确定要退出登录吗？", text(dialog, R.id.tv_content));
        // In this dialog the positive button is the one that stays: pressing it closes the dialog
        // and keeps the token.
        assertEquals("我再想想", text(dialog, R.id.tv_positive));
        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("tk-7", UserSession.getToken(context));

        click(R.id.tv_logout);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出登录", text(dialog, R.id.tv_negative));
        // The negative button logs out at once: the token becomes empty, the user info is gone,
        // deviceId falls back to the device's own id and appChannel no longer holds the token.
        dialog.findViewById(R.id.tv_negative).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", UserSession.getToken(context));
        assertNull(UserSession.getLoginInfo(context).getUserInfo());
        assertEquals(DeviceUtil.getDeviceId(context), ApiService.deviceId);
        assertFalse(ApiService.appChannel.contains("tk-7"));
        // the IM log-out answers, then the log-in screen opens
        await(settings::isFinishing);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The default passed here is true, so the assertion passes only if the extra is present
        // and false.
        assertFalse(next.getBooleanExtra("isForceQuit", true));
    }

    @Test
    public void thePrivacyRowOpensThePrivacySettings() {
        // The cancel-account row is visible and leads to the privacy settings, not straight to
        // deletion.
        assertTrue(visible(settings, R.id.rl_cancel_account));
        click(R.id.rl_cancel_account);
        PrivacySettingActivity privacy = open(PrivacySettingActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("隐私设置", text(privacy, R.id.base_title));
    }

    @Test
    public void eachRowOpensItsPageAndAQuickSecondTapIsDropped() {
        // Rows and pages pair by index; each started intent is taken with getNextStartedActivity,
        // so the next check sees only its own intent.
        int[] rows = {R.id.rl_about_us, R.id.rl_remove_account, R.id.rl_account};
        Class<?>[] pages = {AboutUsActivity.class, RemoveAccountActivity.class, AccountActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(pages[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        int[] agreements = {R.id.rl_protocol, R.id.rl_policy, R.id.rl_game_description};
        // Each agreement row opens ProtocolActivity with its own protocolCode, paired by index.
        String[] codes = {"XY0021", "XY0020", "DS0001"};
        for (int i = 0; i < agreements.length; i++) {
            click(agreements[i]);
            Intent page = shadowOf(settings).getNextStartedActivity();
            assertEquals(ProtocolActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(codes[i], page.getStringExtra("protocolCode"));
        }

        click(R.id.rl_protocol);
        shadowOf(settings).getNextStartedActivity();
        // Unlike click(), this press follows the protocol tap directly, and it is expected to
        // start nothing.
        settings.findViewById(R.id.rl_policy).performClick();
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
