/*
 * Shows a sign-in reward popup. A caller fills in the coin count and the next-day hint through the
 * chained setters, then shows the dialog. Its onCreate inflates the layout and runs initView,
 * which binds the views, paints the rounded white card and writes both texts. Both setters must
 * run before the first show: initView reads the fields once and throws
 * UninitializedPropertyAccessException if either is still null. Clicks on the close icon or the
 * surrounding close area go through onClick and dismiss the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import kotlin.jvm.internal.Intrinsics;

public class AttendSuccessDialog extends Dialog implements View.OnClickListener {

    private String obtainCoin;//获得的数量
    private String hintCoin;//明天签到提示
    /**
     * Taken from getContext() rather than the constructor argument, so colors and the reward name
     * string are resolved against the dialog's own themed context.
     */
    private Context mContext;

    public AttendSuccessDialog(Context context) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkNotNullParameter(context, "context");
        this.mContext = getContext();
        Intrinsics.checkNotNullExpressionValue(this.mContext, "context");
    }

    public AppCompatImageView ivClose;
    private LinearLayoutCompat llContent;
    private AppCompatTextView tvObtainCoin;
    public AppCompatTextView tvHint;
    public RelativeLayout rl_close;

    private void initView() {
        // Each lookup is checked at once, so a layout without one of these ids fails here with an
        // exception naming the lookup, not later on first use.
        AppCompatImageView closeIcon = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeIcon, "findViewById(R.id.iv_close)");
        setIvClose(closeIcon);
        this.tvObtainCoin = findViewById(R.id.tv_obtain_coin);
        Intrinsics.checkNotNullExpressionValue(this.tvObtainCoin, "findViewById(R.id.tv_obtain_coin)");
        AppCompatTextView hintView = findViewById(R.id.tv_hint);
        Intrinsics.checkNotNullExpressionValue(hintView, "findViewById(R.id.tv_hint)");
        setTvHint(hintView);
        this.llContent = findViewById(R.id.ll_content);
        Intrinsics.checkNotNullExpressionValue(this.llContent, "findViewById(R.id.ll_content)");
        RelativeLayout closeArea = findViewById(R.id.rl_close);
        Intrinsics.checkNotNullExpressionValue(closeArea, "findViewById(R.id.rl_close)");
        setRl_close(closeArea);
        getIvClose().setOnClickListener(this);
        getRl_close().setOnClickListener(this);
        // The white fill with corner radius 50 replaces whatever background the layout gave the
        // card.
        this.llContent.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.white), 50.0f));
        // This enforces the rule that setObtainCoinText ran before the dialog was first shown.
        if (this.obtainCoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("obtainCoin");
        }
        // The value is inserted as given, with no number check. Example: "20" becomes "获得20"
        // followed by the reward name string resource.
        this.tvObtainCoin.setText("获得" + this.obtainCoin + mContext.getString(R.string.game_recharge_reward_name));
        if (this.hintCoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("hintCoin");
        }
        //为-1时隐藏明天签到提示
        if (TextUtils.equals(this.hintCoin, "-1")) {
            // INVISIBLE, not GONE, keeps the hint's space, so the card keeps its height. The early
            // return leaves the hint text as the layout defined it.
            getTvHint().setVisibility(View.INVISIBLE);
            return;
        }
        getTvHint().setVisibility(View.VISIBLE);
        AppCompatTextView tvHint = getTvHint();
        // Any value other than exactly "-1" is shown. For example, "30" gives "明天签到可得30" plus the
        // reward name, and an empty string still shows the prefix alone.
        StringBuilder append = new StringBuilder().append("明天签到可得");
        tvHint.setText(append.append(this.hintCoin).append(mContext.getString(R.string.game_recharge_reward_name)).toString());
    }

    /**
     * This getter and the two below throw UninitializedPropertyAccessException until initView has
     * stored the view, so calling them before the first show fails.
     */
    public final AppCompatImageView getIvClose() {
        AppCompatImageView appCompatImageView = this.ivClose;
        if (appCompatImageView != null) {
            return appCompatImageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
        return null;
    }

    /**
     * The setters reject null, so after initView the getters always return a view.
     */
    public final void setIvClose(AppCompatImageView appCompatImageView) {
        Intrinsics.checkNotNullParameter(appCompatImageView, "<set-?>");
        this.ivClose = appCompatImageView;
    }

    public final AppCompatTextView getTvHint() {
        AppCompatTextView appCompatTextView = this.tvHint;
        if (appCompatTextView != null) {
            return appCompatTextView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tvHint");
        return null;
    }

    public final void setTvHint(AppCompatTextView appCompatTextView) {
        Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
        this.tvHint = appCompatTextView;
    }

    public final RelativeLayout getRl_close() {
        RelativeLayout relativeLayout = this.rl_close;
        if (relativeLayout != null) {
            return relativeLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rl_close");
        return null;
    }

    public final void setRl_close(RelativeLayout relativeLayout) {
        Intrinsics.checkNotNullParameter(relativeLayout, "<set-?>");
        this.rl_close = relativeLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attend_success);
        initView();
    }

    @Override
    public void onClick(View view) {
        // Only the two close targets clear keepOpen. A click on any other view leaves the dialog open.
        boolean keepOpen = true;
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        if (id == R.id.iv_close || id == R.id.rl_close) {
            keepOpen = false;
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    /**
     * Returns this so it can be chained with setHintCoinText. A value set after the first show is
     * not drawn, because the text is only written in initView, which runs once from onCreate.
     */
    public final AttendSuccessDialog setObtainCoinText(String str) {
        Intrinsics.checkNotNullParameter(str, "obtainCoin");
        this.obtainCoin = str;
        return this;
    }

    public final AttendSuccessDialog setHintCoinText(String str) {
        Intrinsics.checkNotNullParameter(str, "hintCoin");
        this.hintCoin = str;
        return this;
    }
}
