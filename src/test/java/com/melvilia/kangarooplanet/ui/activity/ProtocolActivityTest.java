package com.melvilia.kangarooplanet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.net.ApiClient2;
import app.net.ApiService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final Context context = MyApplication2.getContext();

    @Before
    public void start() throws Exception {
        server.start();
        ApiClient2.instance = null;
        ((ApiClient2) ApiService.getInstance(context)).baseUrl = server.url("").toString().replaceAll("/$", "");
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

    /** Opens the screen with the Intent Navigator.startProtocol builds. */
    private static ProtocolActivity open(String code) {
        Intent intent = new Intent(MyApplication2.getContext(), ProtocolActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("protocolCode", code);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAgreementPageTheServerNames() throws Exception {
        server.enqueue(reply("{\"code\":100,\"data\":{\"protocolHtmlTextUrl\":\"data:text/html,privacy\"}}"));
        ProtocolActivity activity = open("XY0020");
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());

        RecordedRequest request = server.takeRequest();
        assertEquals("/agreementCfg/agFindAgreementInfoApi", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"protocolCode\":\"XY0020\""));
        WebView webView = activity.findViewById(R.id.webView);
        await(() -> "data:text/html,privacy".equals(shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void aFailedLoadNamesThePageAndTheCode() throws Exception {
        server.enqueue(reply("{\"code\":104}"));
        ProtocolActivity activity = open("XY0021");
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
        await(() -> "用户协议加载失败，请重试 200".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void titlesFollowTheCodeAndUnknownCodesHaveNone() throws Exception {
        server.enqueue(reply("{\"code\":104}"));
        ProtocolActivity activity = open("XY0003");
        assertEquals("贵族会员服务协议", activity.getProtocolTitle("XY0003"));
        assertEquals("服务条款", activity.getProtocolTitle("XY0002"));
        assertEquals("游戏说明", activity.getProtocolTitle("DS0001"));
        assertEquals("", activity.getProtocolTitle("null"));
    }

    @Test
    public void linksStayInThePageAndCertificateErrorsStopTheLoad() {
        WebView webView = new WebView(MyApplication2.getContext());
        ProtocolWebViewClient client = new ProtocolWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.invalid/terms"));
        assertEquals("https://example.invalid/terms", shadowOf(webView).getLastLoadedUrl());

        boolean[] cancelled = {false};
        client.onReceivedSslError(webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }
}
