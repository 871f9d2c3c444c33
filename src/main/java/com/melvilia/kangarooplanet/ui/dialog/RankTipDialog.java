/*
 * Shows a tip dialog with a title, optional content text, an optional image and an optional web
 * page. Callers store values through the chaining setters and setUrl, then call show. show first
 * lets the base Dialog create the view, where onCreate inflates the layout and initView binds it,
 * and then pushes the stored values into the views. Each optional part is hidden when its value is
 * empty, or for the page, null. The close icon and the close row both dismiss the dialog through
 * onClick.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

/**
 * 排行榜tips弹窗
 */
public final class RankTipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvContent;
    private LinearLayoutCompat ll_close;
    private String tvTitleText;
    private String tvContentText;
    /**
     * An empty string means no image, and show hides iv_tip.
     */
    private String mContentImgUrl;
    private AppCompatImageView iv_tip;
    private LinearLayoutCompat llContent;
    private AppCompatImageView ivClose;
    private WebView webView;
    /**
     * Stays null unless setUrl is called; show checks it against null only, not for emptiness.
     */
    private String mUrl;

    /**
     * Title, content text and image URL default to empty strings, so show() works without those
     * setters. mUrl has no default: without it no page is loaded.
     */
    public RankTipDialog(Context context) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Context context1 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        this.mContext = context1;
        this.tvTitleText = "";
        this.tvContentText = "";
        this.mContentImgUrl = "";
    }

    /**
     * Binds the views and wires the close controls; it runs once from onCreate, after
     * setContentView.
     */
    private final void initView() {
        View findViewById = this.findViewById(R.id.ll_content);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.ll_content)");
        this.llContent = (LinearLayoutCompat) findViewById;
        View closeIconView = this.findViewById(R.id.iv_close);
        Intrinsics.checkExpressionValueIsNotNull(closeIconView, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) closeIconView;
        View titleView = this.findViewById(R.id.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "findViewById(R.id.tv_title)");
        this.tvTitle = (AppCompatTextView) titleView;
        View closeLayoutView = this.findViewById(R.id.ll_close);
        Intrinsics.checkExpressionValueIsNotNull(closeLayoutView, "findViewById(R.id.ll_close)");
        this.ll_close = (LinearLayoutCompat) closeLayoutView;
        View tipView = this.findViewById(R.id.iv_tip);
        Intrinsics.checkExpressionValueIsNotNull(tipView, "findViewById(R.id.iv_tip)");
        this.iv_tip = (AppCompatImageView) tipView;
        View webViewView = this.findViewById(R.id.webView);
        Intrinsics.checkExpressionValueIsNotNull(webViewView, "findViewById(R.id.webView)");
        this.webView = (WebView) webViewView;
        this.tvContent = this.findViewById(R.id.tv_content);
        if (null == this.llContent) {
            Intrinsics.throwUninitializedPropertyAccessException("llContent");
        }

        // The content body gets a solid white shape from ShapeDrawables with a corner value of
        // 50F.
        this.llContent.setBackground(ShapeDrawables.solid(ContextCompat.getColor(this.mContext, R.color.white), 50.0F));
        if (null == this.ivClose) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
        }

        // Both the close icon and the close row send clicks to onClick, which dismisses on either
        // id.
        this.ivClose.setOnClickListener(this);
        if (null == this.ll_close) {
            Intrinsics.throwUninitializedPropertyAccessException("ll_close");
        }

        this.ll_close.setOnClickListener(this);
    }

    /**
     * Any of the three close ids dismisses the dialog; every other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        switch (view.getId()) {
            case R.id.ll_close:
            case R.id.tv_close:
            case R.id.iv_close:
                this.dismiss();
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_rank_tip);
        this.initView();
    }

    /**
     * The setters only store values, and each returns this so calls can chain before show. show
     * reads the values every time it runs, so a value set after show takes effect on the next
     * show.
     */
    public final RankTipDialog setContentImgUrl(String contentImgUrl) {
        Intrinsics.checkParameterIsNotNull(contentImgUrl, "contentImgUrl");
        this.mContentImgUrl = contentImgUrl;
        return this;
    }

    public final RankTipDialog setContentText(String tvContentText) {
        Intrinsics.checkParameterIsNotNull(tvContentText, "tvContentText");
        this.tvContentText = tvContentText;
        return this;
    }

    public final RankTipDialog setTitleText(String tvTitleText) {
        Intrinsics.checkParameterIsNotNull(tvTitleText, "tvTitleText");
        this.tvTitleText = tvTitleText;
        return this;
    }

    /**
     * The page show() loads; without one, show() shows only the content text.
     */
    public final void setUrl(String url) {
        Intrinsics.checkParameterIsNotNull(url,
                "url");
        this.mUrl = url;
    }

    @Override
    public void show() {
        // The first super.show() runs onCreate, which inflates and binds the views, so it must
        // come before the setText calls below.
        super.show();
        if (null == this.tvTitle) {
            Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        }

        this.tvTitle.setText(this.tvTitleText);
        // The content text (the VIP tip's) shows when given.
        this.tvContent.setText(this.tvContentText);
        this.tvContent.setVisibility(TextUtils.isEmpty(this.tvContentText) ? View.GONE : View.VISIBLE);
        // An empty image URL hides the image. Otherwise Glide loads it and the view is made
        // visible again, which restores it if an earlier show hid it.
        if (TextUtils.isEmpty(this.mContentImgUrl)) {
            if (null == this.iv_tip) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_tip");
            }

            this.iv_tip.setVisibility(View.GONE);
        } else {
            // The image is loaded each time show runs with a non-empty URL.
            RequestBuilder<Drawable> tipRequest = Glide.with(this.mContext).load(this.mContentImgUrl);
            if (null == this.iv_tip) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_tip");
            }

            tipRequest.into(this.iv_tip);
            if (null == this.iv_tip) {
                Intrinsics.throwUninitializedPropertyAccessException("iv_tip");
            }

            this.iv_tip.setVisibility(View.VISIBLE);
        }

        // The null check throws with the field name if show somehow runs before initView has bound
        // the web view.
        WebView webView = this.webView;
        if (null == this.webView) {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
        }

        String url = this.mUrl;
        if (null == this.mUrl) {
            // Without a page (the VIP tip) the web view is hidden.
            webView.setVisibility(View.GONE);
            return;
        }

        // The web view is made visible on each show, because an earlier show without a page may
        // have hidden it.
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }
}
