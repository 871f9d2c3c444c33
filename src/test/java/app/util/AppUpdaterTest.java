/*
 * Runs AppUpdater.checkUpdate from a bare BaseRootActivity against ServerTestBase's mock server,
 * with the version-check reply set per test. When an update is offered, an UpdateDialog appears,
 * and confirming it downloads the APK, saves it at PrefsUtils.getApkPath and starts an install
 * Intent. A forced update hides the dismiss button and ignores back. An up-to-date reply shows a
 * toast only when the first argument is true.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.activity.BaseRootActivity;
import com.melvilia.kangarooplanet.ui.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.net.ServerTestBase;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** The update check as the settings screen runs it ("2", reported either way). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest extends ServerTestBase {
    private static final String CHECK = "/appCfgVersion/queryAppCurNewestVersionInfoApi";
    private BaseRootActivity host;

    @Before
    public void start() {
        host = Robolectric.buildActivity(BaseRootActivity.class).setup().get();
    }

    /**
     * Builds an inner reply that offers version 2.0. forceUpdate "1" forces it, and size is sent
     * as apkSize.
     */
    private static String update(String forceUpdate, String downloadUrl, long size) {
        return "{\"code\":100,\"data\":{\"isUpdate\":\"1\",\"versionName\":\"2.0\",\"forceUpdate\":\"" + forceUpdate
                + "\",\"downloadUrl\":\"" + downloadUrl + "\",\"apkName\":\"arcade-2.0\",\"apkSize\":" + size + "}}";
    }

    @Test
    public void aNewVersionIsOfferedAndItsDownloadIsHandedToTheInstaller() throws Exception {
        // Marks external storage as mounted for the download that follows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        byte[] apk = new byte[3000];
        replies.put(CHECK, update("0", server.url("/arcade-2.0.apk").toString(), apk.length));
        // Keeps ServerTestBase's dispatcher so the version check still gets its enveloped reply,
        // while the APK path below gets the raw 3000 bytes.
        Dispatcher replying = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // the download is the file itself, not a reply in the envelope
                return request.getPath().equals("/arcade-2.0.apk") ? new MockResponse().setBody(new Buffer().write(apk))
                        : replying.dispatch(request);
            }
        });
        new AppUpdater(host).checkUpdate(true, "2");

        RecordedRequest check = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(CHECK, check.getPath());
        String body = check.getBody().readUtf8();
        // The check sends the app's version as versionNum 1.0, the type passed to checkUpdate, and
        // user id 7 from ServerTestBase's session.
        assertTrue(body, body.contains("\"versionNum\":\"1.0\"") && body.contains("\"type\":\"2\"")
                && body.contains("\"userId\":\"7\""));
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V2.0", ((TextView) dialog.findViewById(R.id.tv_version_name)).getText().toString());
        // forceUpdate "0" leaves the dismiss button shown.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_negative).getVisibility());
        // as wide as the other dialogs: 80% of the screen
        assertEquals((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), dialog.getWindow().getAttributes().width);

        dialog.findViewById(R.id.tv_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("/arcade-2.0.apk", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Intent's data URI uses the app's file provider authority.
        assertEquals("com.melvilia.kangarooplanet.fileProvider", install.getData().getAuthority());
        File saved = new File(PrefsUtils.getApkPath(context));
        assertEquals("arcade-2.0.apk", saved.getName());
        // The saved file has the APK's name and all 3000 bytes that were served.
        assertEquals(apk.length, saved.length());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        replies.put(CHECK, update("1", "", 1));
        new AppUpdater(host).checkUpdate(true, "2");
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_negative).getVisibility());
        // Back is ignored for a forced update, so the dialog stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void anUpToDateAppIsReportedOnlyWhenTheUserAsked() throws Exception {
        // isUpdate "0" means no update, and because this check passes true, the user gets the
        // toast.
        replies.put(CHECK, "{\"code\":100,\"data\":{\"isUpdate\":\"0\"}}");
        new AppUpdater(host).checkUpdate(true, "2");
        await(() -> "已是最新版本。".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        new AppUpdater(host).checkUpdate(false, "1");
        // The first request still queued is the earlier check, which was never taken. The second
        // take therefore waits for this new check to go out.
        server.takeRequest(5, TimeUnit.SECONDS);
        server.takeRequest(5, TimeUnit.SECONDS);
        // settle gives the reply time to be handled, so the missing toast and dialog below
        // actually mean something.
        settle();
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
        // An unknown channel and an empty one both give "0".
        assertEquals("0", updater.channelCode("xiaomi"));
        assertEquals("0", updater.channelCode(""));
    }
}
