/*
 * Shows one document in a WebView, chosen by the protocol code in the launching intent's extras.
 * onCreate reads the code, sets the title from getProtocolTitle, configures the WebView, then asks
 * the API service for the document. On success the returned HTML URL is loaded; on failure a toast
 * names the document and gives the error code. MyApplication2 tracks the activity from onCreate
 * until onDestroy.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.Protocol;

import app.callback.ProtocolCallback;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtils;

public final class ProtocolActivity extends BaseActivity {

    public String protocolCode;
    public WebView webView;



    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_protocol);
        Bundle extras = getIntent().getExtras();
        // Throws if the activity was started with no extras at all.
        Intrinsics.checkNotNull(extras);
        // A missing extra reaches String.valueOf as null and becomes the text "null", so the title
        // falls to the default case and "null" is the code sent to fetchProtocol.
        protocolCode = String.valueOf(extras
                .getString("protocolCode"));
        setTitleBarStyle(1);
        setTitleTextColor(
                ContextCompat.getColor(this, R.color.text_color3));
        setTitleText(getProtocolTitle(protocolCode));
        View findViewById = findViewById(R.id.webView);

        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.webView)");
        webView = (WebView) findViewById;
        initWebView();
        loadProtocol();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    public final void initWebView() {
        WebView webView = this.webView;
        // Throws before any setting is touched if the view was never bound.
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            webView = null;
        }
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = this.webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "webView.settings");

        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(false);
        settings.setBlockNetworkImage(false); // 禁止或允许WebView从网络上加载图片。
        // Fixes text at 100 percent so the system font size does not rescale the document.
        settings.setTextZoom(100);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持弹出窗口脚本
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDomStorageEnabled(true);
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSavePassword(true);
        settings.setSaveFormData(true);// 保存表单数据

        this.webView.setWebChromeClient(new WebChromeClient());
        settings.setSupportZoom(true);         //支持缩放
        // Opens the page at 70 percent scale.
        this.webView.setInitialScale(70);

        // Replaces the plain client set above; the last client set handles link clicks and SSL
        // errors.
        this.webView.setWebViewClient(new ProtocolWebViewClient());

    }

    public final String getProtocolTitle( String protocolKey) {
        // Each known code maps to its display title, and any other code gets an empty title.
        switch (protocolKey) {
            case "XY0021":
                return "用户协议";
            case "XY0020":
                return "隐私政策";
            case "XY0003":
                return "贵族会员服务协议";
            case "XY0002":
                return "服务条款";
            case "DS0001":
                return "游戏说明";
            default:
                return "";
        }
    }


    public final void loadProtocol() {
        // Runs after initWebView in onCreate, so the settings are in place before a URL is loaded.
        getApiService().fetchProtocol(protocolCode, new ProtocolCallback() {
            @Override
            public void onFailure(int i) {
                // The toast joins the document title, a retry prompt and the numeric failure code.
                ToastUtils.show(ProtocolActivity.this, getProtocolTitle(protocolCode) + "加载失败，请重试 " + i);
            }

            @Override
            public void onSuccess(Protocol protocol) {
                webView.loadUrl(protocol.getProtocolHtmlTextUrl());
            }
        });
    }
}
