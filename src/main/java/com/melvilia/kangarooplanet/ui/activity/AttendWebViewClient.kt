/*
 * Keeps the rules page's link navigation inside the same WebView and cancels loading when the
 * certificate check fails.
 */
package com.melvilia.kangarooplanet.ui.activity

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

class AttendWebViewClient : WebViewClient() {
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
        handler.cancel() // 证书错误时取消加载
    }

    /**
     * Returning true after loading the link means the WebView itself handles every navigation.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        view.loadUrl(url!!) // 加载网页
        return true
    }
}
