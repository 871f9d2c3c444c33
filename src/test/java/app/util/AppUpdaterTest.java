package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.net.ApiClient2;
import app.net.ApiService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The update check as the settings screen runs it ("2", reported either way). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = MyApplication2.getContext();
    private BaseRootActivity host;

    @Before
    public void start() throws Exception {
        server.start();
        ApiClient2.instance = null;
        ((ApiClient2) ApiService.getInstance(context)).baseUrl = server.url("").toString().replaceAll("/$", "");
        UserSession.saveAccount(context, "7");
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static MockResponse reply(String inner) {
        return new MockResponse().setBody("{\"status\":0,\"code\":200,\"msg\":\"SUCCESS\",\"data\":" + inner + "}");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String update(String forceUpdate, String downloadUrl, long size) {
        return "{\"code\":100,\"data\":{\"isUpdate\":\"1\",\"versionName\":\"2.0\",\"forceUpdate\":\"" + forceUpdate
                + "\",\"downloadUrl\":\"" + downloadUrl + "\",\"apkName\":\"arcade-2.0\",\"apkSize\":" + size + "}}";
    }

    @Test
    public void aNewVersionIsOfferedAndItsDownloadIsHandedToTheInstaller() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[3000];
        server.enqueue(reply(update("0", server.url("/arcade-2.0.apk").toString(), apk.length)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        new AppUpdater(host).checkUpdate(true, "2");

        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/appCfgVersion/queryAppCurNewestVersionInfoApi", check.getPath());
        String body = check.getBody().readUtf8();
        assertTrue(body, body.contains("\"versionNum\":\"1.0\"") && body.contains("\"type\":\"2\"")
                && body.contains("\"userId\":\"7\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_negative).getVisibility());

        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("/arcade-2.0.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.melvilia.kangarooplanet.fileProvider", install.getData().getAuthority());
        File saved = new File(PrefsUtils.getApkPath(context));
        assertEquals("arcade-2.0.apk", saved.getName());
        assertEquals(apk.length, saved.length());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        server.enqueue(reply(update("1", "", 1)));
        new AppUpdater(host).checkUpdate(true, "2");
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_negative).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anUpToDateAppIsReportedOnlyWhenTheUserAsked() throws Exception {
        server.enqueue(reply("{\"code\":100,\"data\":{\"isUpdate\":\"0\"}}"));
        new AppUpdater(host).checkUpdate(true, "2");
        await(() -> "已是最新版本。".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        server.enqueue(reply("{\"code\":100,\"data\":{\"isUpdate\":\"0\"}}"));
        new AppUpdater(host).checkUpdate(false, "1");
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void channelsMapToTheServersCodes() {
        AppUpdater updater = new AppUpdater(host);
        assertEquals("1", updater.channelCode("huawei"));
        assertEquals("3", updater.channelCode("tencent"));
        assertEquals("2", updater.channelCode("ali"));
        assertEquals("4", updater.channelCode("oppo"));
        assertEquals("5", updater.channelCode("baidu"));
        assertEquals("0", updater.channelCode("xiaomi"));
        assertEquals("0", updater.channelCode(""));
    }
}
