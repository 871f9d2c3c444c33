/*
 * Shows the result of a coin exchange made inside a room. onCreate installs the layout and title
 * and then runs setupUIElement. That method binds five views, paints the content panel and writes
 * the coin line from the strings that setContentText stored. The noble-exchange row appears only
 * when the second string is non-empty. In landscape the dialog's width rate drops to 0.4, and in
 * portrait it keeps whatever BaseDialog uses.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import kotlin.jvm.internal.Intrinsics;

import app.util.Logger;

import androidx.core.content.ContextCompat;

/**
 * Result dialog for a coin exchange made inside a room. setContentText must be called before the
 * dialog is first shown, because setupUIElement reads both strings and falls to
 * Intrinsics.throwUninitializedPropertyAccessException when either is still null.
 */
public final class ExchangeLotterySuccessInRoomDialog extends BaseDialog {

    /**
     * Both strings stay null until setContentText runs, and setupUIElement is their only reader.
     */
    private String getCoinText;
    private String getCoinNobleText;

    /**
     * View fields are assigned only in setupUIElement, so nothing may read them before onCreate
     * has run.
     */
    private LinearLayoutCompat llContent;
    private AppCompatTextView tvGetCoin;
    private AppCompatTextView tvGetCoinNoble;
    private AppCompatTextView tvNobleTip;
    private LinearLayoutCompat llNobleExchange;

    public ExchangeLotterySuccessInRoomDialog(Context context) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Each findViewById result passes through checkNotNullExpressionValue, which throws when an id
     * is missing from dialog_exchange_lottery_success_in_room, so these ids must match that
     * layout.
     */
    private void setupUIElement() {
        View contentView = findViewById(R.id.ll_content);
        Intrinsics.checkNotNullExpressionValue(contentView, "findViewById(R.id.ll_content)");
        llContent = (LinearLayoutCompat) contentView;
        View getCoinView = findViewById(R.id.tv_get_coin);
        Intrinsics.checkNotNullExpressionValue(getCoinView, "findViewById(R.id.tv_get_coin)");
        tvGetCoin = (AppCompatTextView) getCoinView;
        View getCoinNobleView = findViewById(R.id.tv_get_coin_noble);
        Intrinsics.checkNotNullExpressionValue(getCoinNobleView, "findViewById(R.id.tv_get_coin_noble)");
        tvGetCoinNoble = (AppCompatTextView) getCoinNobleView;
        View nobleTipView = findViewById(R.id.tv_noble_tip);
        Intrinsics.checkNotNullExpressionValue(nobleTipView, "findViewById(R.id.tv_noble_tip)");
        tvNobleTip = (AppCompatTextView) nobleTipView;
        View nobleExchangeView = findViewById(R.id.ll_noble_exchange);
        Intrinsics.checkNotNullExpressionValue(nobleExchangeView, "findViewById(R.id.ll_noble_exchange)");
        llNobleExchange = (LinearLayoutCompat) nobleExchangeView;

        // The null branches never fall through, because throwUninitializedPropertyAccessException
        // always throws before the null assignment runs.
        LinearLayoutCompat llContent = this.llContent;
        View view = null;
        if (llContent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llContent");
            llContent = null;
        }
        llContent.setBackground(ShapeDrawables
                .solid(ContextCompat.getColor(getMContext(), R.color.white), 50.0F));

        TextView tvGetCoin = this.tvGetCoin;
        if (tvGetCoin == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetCoin");
            tvGetCoin = null;
        }
        // If setContentText was never called, this field is still null and goes to
        // Intrinsics.throwUninitializedPropertyAccessException.
        String getCoinText = this.getCoinText;
        if (getCoinText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getCoinText");
            getCoinText = null;
        }
        tvGetCoin.setText(getCoinText);

        String getCoinNobleText = this.getCoinNobleText;
        if (getCoinNobleText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getCoinNobleText");
            getCoinNobleText = null;
        }
        // With setContentText("100", ""), the row is hidden and the method returns before
        // tvGetCoinNoble is touched, so that view keeps its layout text.
        if (TextUtils.isEmpty(getCoinNobleText)) {
            LinearLayoutCompat llNobleExchange = this.llNobleExchange;
            if (llNobleExchange == null) {
                Intrinsics.throwUninitializedPropertyAccessException("llNobleExchange");
            } else {
                view = llNobleExchange;
            }
            view.setVisibility(View.GONE);
            return;
        }
        TextView tvGetCoinNoble = this.tvGetCoinNoble;
        if (tvGetCoinNoble == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvGetCoinNoble");
            tvGetCoinNoble = null;
        }
        String nobleText = this.getCoinNobleText;
        if (nobleText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("getCoinNobleText");
            nobleText = null;
        }
        tvGetCoinNoble.setText(nobleText);
        // The row is set VISIBLE explicitly, so showing it never depends on the layout's default
        // visibility.
        LinearLayoutCompat llNobleExchange = this.llNobleExchange;
        if (llNobleExchange == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llNobleExchange");
        } else {
            view = llNobleExchange;
        }
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be installed before setupUIElement, because findViewById can only find
        // views once the content is inflated.
        setDialogContentView(R.layout.dialog_exchange_lottery_success_in_room);
        setTitleText("兑换" + getMContext().getString(R.string.game_recharge_reward_name));
        setupUIElement();
        if (getMContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log("configuration : 横屏");
            setOccupyScreenWidthRate(0.4);
        }
    }

    /**
     * Returns this so calls can chain, as in new
     * ExchangeLotterySuccessInRoomDialog(ctx).setContentText(a, b).show(). A null argument throws
     * from checkNotNullParameter before either field changes.
     */
    public final ExchangeLotterySuccessInRoomDialog setContentText(String getCoinText, String getCoinNobleText) {
        Intrinsics.checkNotNullParameter(getCoinText, "getCoinText");
        Intrinsics.checkNotNullParameter(getCoinNobleText, "getCoinNobleText");
        this.getCoinText = getCoinText;
        this.getCoinNobleText = getCoinNobleText;
        return this;
    }
}
