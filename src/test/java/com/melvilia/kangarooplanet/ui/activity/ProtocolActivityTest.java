/*
 * Tests the agreement viewer. The screen sets its title from the protocol code in the extras
 * before any reply. It then posts that code to the agreement endpoint and loads the returned page
 * URL into its WebView. A failed reply shows a toast naming the page and loads nothing. The
 * WebView client is tested on its own: it keeps link loads in the same view and cancels on
 * certificate errors.
 */
package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.net.ServerTestBase;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest extends ServerTestBase {
    private static final String AGREEMENT = "/agreementCfg/agFindAgreementInfoApi";

    /** Opens the screen with the Intent Navigator.startProtocol builds. */
    private ProtocolActivity open(String code) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("protocolCode", code);
        intent.putExtras(bundle);
        return open(ProtocolActivity.class, intent);
    }

    @Test
    public void showsTheAgreementPageTheServerNames() throws Exception {
        // A data: URL lets the WebView load without any network.
        replies.put(AGREEMENT, "{\"code\":100,\"data\":{\"protocolHtmlTextUrl\":\"data:text/html,privacy\"}}");
        ProtocolActivity activity = open("XY0020");
        // The title depends only on the code, here XY0020, and is already set when open returns.
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        // takeRequest returns the first request the mock server recorded, which must be the
        // agreement query carrying the code.
        RecordedRequest request = server.takeRequest();
        assertEquals(AGREEMENT, request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"protocolCode\":\"XY0020\""));
        WebView webView = activity.findViewById(R.id.webView);
        await(() -> "data:text/html,privacy".equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void aFailedLoadNamesThePageAndTheCode() throws Exception {
        replies.put(AGREEMENT, "{\"code\":104}");
        ProtocolActivity activity = open("XY0021");
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        // The toast is the page title followed by 200, not the body's code 104.
        await(() -> "用户协议加载失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed reply the WebView has loaded nothing.
        assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void titlesFollowTheCodeAndUnknownCodesHaveNone() throws Exception {
        replies.put(AGREEMENT, "{\"code\":104}");
        ProtocolActivity activity = open("XY0003");
        assertEquals("贵族会员服务协议", activity.getProtocolTitle("XY0003"));
        assertEquals("服务条款", activity.getProtocolTitle("XY0002"));
        assertEquals("游戏说明", activity.getProtocolTitle("DS0001"));
        // The literal string "null" is not a known code and gets an empty title.
        assertEquals("", activity.getProtocolTitle("null"));
    }

    @Test
    public void linksStayInThePageAndCertificateErrorsStopTheLoad() {
        WebView webView = new WebView(MyApplication2.getContext());
        ProtocolWebViewClient client = new ProtocolWebViewClient();
        // Returning true means the client takes over the navigation, loading the URL into the same
        // WebView itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.invalid/terms"));
        assertEquals("https://example.invalid/terms", shadowOf(webView).getLastLoadedUrl());

        boolean[] cancelled = {false};
        // The handler subclass only records cancel(), so the assertion shows the client cancelled
        // even with a null error.
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
