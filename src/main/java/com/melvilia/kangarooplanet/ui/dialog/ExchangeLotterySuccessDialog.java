/*
 * Confirms an exchange by showing the amount gained and the amount spent, and closes when the
 * close view is tapped. The two numbers come from setContentText but are written into the text
 * views only in onCreate. So setContentText must be called before the dialog is first shown.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import androidx.core.content.ContextCompat;

public final class ExchangeLotterySuccessDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private LinearLayoutCompat llContent;
    private AppCompatTextView tvClose;
    private AppCompatTextView tvGetCoin;
    private AppCompatTextView tv_consume_lottery;
    private LinearLayoutCompat llNobleExchange;

    private int consumeLottery;
    private int getCoinText;

    public ExchangeLotterySuccessDialog(Context context) {
        super(context, R.style.dialog_default_style);
        mContext = getContext();
    }

    private void initView() {
        llContent = findViewById(R.id.ll_content);
        tvClose = findViewById(R.id.tv_close);
        tvGetCoin = findViewById(R.id.tv_get_coin);
        tv_consume_lottery = findViewById(R.id.tv_consume_lottery);
        llNobleExchange = findViewById(R.id.ll_noble_exchange);

        llContent.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.white), 50.0F));

        // The gained amount is wrapped in an HTML font tag to colour it. For example, getCoin 200
        // shows the reward name followed by +200 in #964AFC.
        tvGetCoin.setText(Html.fromHtml(mContext.getString(R.string.game_recharge_reward_name) + "  <font color='#964AFC'>+" + getCoinText + "</font>"));
        // Plain text with a minus sign; for example, consume 50 shows the output name followed by
        // -50.
        tv_consume_lottery.setText(mContext.getString(R.string.game_output_reward_name) + "  -" + consumeLottery);

        tvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_lottery_success);
        initView();
    }

    /**
     * The first argument is the amount spent and the second the amount gained. Returns this for
     * chaining before show().
     */
    public ExchangeLotterySuccessDialog setContentText(int consume, int getCoin) {
        consumeLottery = consume;
        getCoinText = getCoin;
        return this;
    }
}
