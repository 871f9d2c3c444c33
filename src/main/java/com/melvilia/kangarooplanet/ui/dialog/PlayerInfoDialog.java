/*
 * Shows another user's profile in a dialog, fetched by that user's id when the dialog is created.
 * onCreate gets the shared ApiService, inflates the layout, binds the views in initView and then
 * calls requestData. The success callback of requestData stores the returned FollowedInfo and
 * fills the views through initData. The bound views and followedInfo are shared fields, so
 * initView must finish before the callback can reach initData. The close text is the one click
 * target handled inside the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import com.bumptech.glide.request.RequestOptions;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FollowedInfo;
import com.melvilia.kangarooplanet.ui.view.CornerImageView;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.net.ApiService;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import listener.FollowOrUnFollowUserListener;
import app.callback.OtherUserInfoCallback;

import app.util.UserSession;
import app.util.VipLevelBackgrounds;

import androidx.core.content.ContextCompat;

/**
 * 玩家信息弹窗
 */
public final class PlayerInfoDialog extends Dialog implements View.OnClickListener {

    private FollowOrUnFollowUserListener mFollowOrUnFollowUserListener;
    private Context mContext;
    private String otherUserId;
    /**
     * Null until the profile request succeeds; initData throws if it runs before this is set.
     */
    private FollowedInfo followedInfo;

    private CornerImageView iv_background;
    private RelativeLayout rl;
    private RelativeLayout rlUserIcon;
    private AppCompatImageView ivUserIcon;
    private AppCompatImageView ivUserLevel;
    private AppCompatTextView tvUserSign;
    private AppCompatTextView tvName;
    private AppCompatTextView tvClose;
    private LinearLayoutCompat llContent;
    /**
     * Assigned in onCreate from ApiService.getInstance, so requestData throws if called before
     * onCreate.
     */
    private ApiService mTopArcadeRequest;

    /**
     * Keeps the target id for the later request and stores the dialog's own getContext() rather
     * than the argument; that stored context is what the Glide loads and color lookups use.
     */
    public PlayerInfoDialog(Context context, String otherUserId) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(otherUserId, "otherUserId");
        Context context1 = this.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context1, "context");
        this.mContext = context1;
        this.otherUserId = otherUserId;
    }

    /**
     * Copies followedInfo into the views and is called only from the success callback. Each null
     * check throws an UninitializedPropertyAccessException naming the field, so a call before
     * initView or before followedInfo is set fails with that name rather than a bare
     * NullPointerException.
     */
    private final void initData() {
        if (null == this.followedInfo) {
            Intrinsics.throwUninitializedPropertyAccessException("followedInfo");
        }
        // The avatar is cropped to a circle by applying CircleCrop as a bitmap transform before it
        // is loaded into ivUserIcon.
        RequestBuilder<Drawable> avatarRequest = Glide.with(this.mContext).load(this.followedInfo.getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop()));
        if (null == this.ivUserIcon) {
            Intrinsics.throwUninitializedPropertyAccessException("ivUserIcon");
        }
        avatarRequest.into(this.ivUserIcon);
        RequestBuilder<Drawable> backgroundRequest = Glide.with(this.mContext).load(this.followedInfo.getBackgroundUrl());
        if (null == this.iv_background) {
            Intrinsics.throwUninitializedPropertyAccessException("iv_background");
        }
        backgroundRequest.into(this.iv_background);
        String levelId = this.followedInfo.getLevelId();
        Intrinsics.checkExpressionValueIsNotNull(levelId, "followedInfo.levelId");
        // levelId must be a numeric string: parseInt throws NumberFormatException on a non-number
        // such as an empty string. The resulting int picks the level badge drawable from
        // VipLevelBackgrounds.
        RequestBuilder<Drawable> levelRequest = Glide.with(this.mContext).load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(Integer.parseInt(levelId)));
        if (null == this.ivUserLevel) {
            Intrinsics.throwUninitializedPropertyAccessException("ivUserLevel");
        }
        levelRequest.into(this.ivUserLevel);
        // An empty or null signature clears the text and hides the line with GONE, so it takes no
        // space. Nothing here sets it back to VISIBLE, so once hidden it stays hidden for this
        // dialog instance.
        if (!TextUtils.isEmpty(this.followedInfo.getSignature())) {
            if (null == this.tvUserSign) {
                Intrinsics.throwUninitializedPropertyAccessException("tvUserSign");
            }
            this.tvUserSign.setText(this.followedInfo.getSignature());
        } else {
            if (null == this.tvUserSign) {
                Intrinsics.throwUninitializedPropertyAccessException("tvUserSign");
            }
            this.tvUserSign.setText("");
            this.tvUserSign.setVisibility(View.GONE);
        }

        if (null == this.tvName) {
            Intrinsics.throwUninitializedPropertyAccessException("tvName");
        }
        this.tvName.setText(this.followedInfo.getNickname());
    }

    /**
     * Binds each view by id and applies styling. It must run after setContentView, because
     * findViewById only searches the inflated layout. A cast throws ClassCastException if the
     * layout declares a different view type for an id.
     */
    private final void initView() {
        View findViewById = this.findViewById(R.id.ll_content);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.ll_content)");
        this.llContent = (LinearLayoutCompat) findViewById;
        View levelView = this.findViewById(R.id.iv_user_level);
        Intrinsics.checkExpressionValueIsNotNull(levelView, "findViewById(R.id.iv_user_level)");
        this.ivUserLevel = (AppCompatImageView) levelView;
        View closeView = this.findViewById(R.id.tv_close);
        Intrinsics.checkExpressionValueIsNotNull(closeView, "findViewById(R.id.tv_close)");
        this.tvClose = (AppCompatTextView) closeView;
        View iconView = this.findViewById(R.id.iv_user_icon);
        Intrinsics.checkExpressionValueIsNotNull(iconView, "findViewById(R.id.iv_user_icon)");
        this.ivUserIcon = (AppCompatImageView) iconView;
        View signView = this.findViewById(R.id.tv_user_sign);
        Intrinsics.checkExpressionValueIsNotNull(signView, "findViewById(R.id.tv_user_sign)");
        this.tvUserSign = (AppCompatTextView) signView;
        View nameView = this.findViewById(R.id.tv_name);
        Intrinsics.checkExpressionValueIsNotNull(nameView, "findViewById(R.id.tv_name)");
        this.tvName = (AppCompatTextView) nameView;
        View iconLayoutView = this.findViewById(R.id.rl_user_icon);
        Intrinsics.checkExpressionValueIsNotNull(iconLayoutView, "findViewById(R.id.rl_user_icon)");
        this.rlUserIcon = (RelativeLayout) iconLayoutView;
        View backgroundView = this.findViewById(R.id.iv_background);
        Intrinsics.checkExpressionValueIsNotNull(backgroundView, "findViewById(R.id.iv_background)");
        this.iv_background = (CornerImageView) backgroundView;
        CornerImageView iv_background = this.iv_background;
        if (null == this.iv_background) {
            Intrinsics.throwUninitializedPropertyAccessException("iv_background");
        }
        // Rounds the background image's corners; the value 30 is passed to CornerImageView as is.
        iv_background.setRoundCorner(30);
        View rlView = this.findViewById(R.id.rl);
        Intrinsics.checkExpressionValueIsNotNull(rlView, "findViewById(R.id.rl)");
        this.rl = (RelativeLayout) rlView;
        if (null == this.rl) {
            Intrinsics.throwUninitializedPropertyAccessException("rl");
        }
        // The white body gets a solid shape from ShapeDrawables with a corner value of 50F.
        this.rl.setBackground(ShapeDrawables.solid(ContextCompat.getColor(this.mContext, R.color.white), 50.0F));
        if (null == this.tvClose) {
            Intrinsics.throwUninitializedPropertyAccessException("tvClose");
        }
        // The close text is the only view whose clicks reach onClick.
        this.tvClose.setOnClickListener(this);
    }

    /**
     * Sends the current user's id from UserSession together with the target id; the result comes
     * back through OtherUserInfoCallback.
     */
    private final void requestData() {
        if (null == this.mTopArcadeRequest) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
        }
        this.mTopArcadeRequest.getOtherUserInfo(UserSession.getUserId(this.getContext()), this.otherUserId, new OtherUserInfoCallback() {
            @Override
            public void onSuccess(FollowedInfo info) {
                // A null info throws here before followedInfo is assigned, so initData never reads
                // a null profile.
                Intrinsics.checkNotNull(info);
                PlayerInfoDialog.this.followedInfo = info;
                PlayerInfoDialog.this.initData();
            }

            // Failure codes are ignored, so the views keep the content the layout gives them.
            @Override
            public void onFailure(int code) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        // Dispatches by view id; any id other than tv_close does nothing.
        switch (view.getId()) {
            case R.id.tv_close:
                PlayerInfoDialog.this.dismiss();
                break;
            default:
        }

    }

    /**
     * Order matters here. The service must be assigned before requestData reads it, and
     * setContentView plus initView must come before the request so the callback has bound views to
     * fill.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiService request = ApiService.getInstance(this.getContext());
        Intrinsics.checkExpressionValueIsNotNull(request, "sharedInstance(context)");
        this.mTopArcadeRequest = request;
        this.setContentView(R.layout.dialog_player_info);
        this.initView();
        this.requestData();
    }

    /**
     * Stores the follow listener; a null argument throws.
     */
    public final void setFollowOrUnFollowUserListener(FollowOrUnFollowUserListener followOrUnFollowUserListener) {
        Intrinsics.checkParameterIsNotNull(followOrUnFollowUserListener, "followOrUnFollowUserListener");
        this.mFollowOrUnFollowUserListener = followOrUnFollowUserListener;
    }
}
