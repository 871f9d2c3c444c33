/*
 * Keeps every followed link inside the same WebView and stops any page load that hits an SSL
 * error.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class ProtocolWebViewClient extends WebViewClient {


    @Override
    public boolean shouldOverrideUrlLoading( WebView view,  String url) {
        Intrinsics.checkNotNullParameter(view,"view");
        Intrinsics.checkNotNull(url);
        view.loadUrl(url);
        // Returning true marks the navigation as handled, because loadUrl above has already
        // started it.
        return true;
    }

    @Override
    public void onReceivedSslError( WebView view,  SslErrorHandler handler,
                                    SslError error) {
        Intrinsics.checkNotNullParameter(handler,"handler");
        // Cancelling stops the load instead of continuing past the certificate error.
        handler.cancel();
    }
}
