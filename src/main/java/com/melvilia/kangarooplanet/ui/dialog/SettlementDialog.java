/*
 * Asks for confirmation before settling or leaving a game seat. The title, tip, button labels,
 * charter tip and close button are chosen once in onCreate from the type code and gameType given
 * at construction. Width depends on screen orientation. The negative button dismisses, and the
 * positive button is forwarded to the registered listener.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.kangarooplanet.R;

import callback.DialogButtonClickListener;

import app.util.Logger;

@SuppressWarnings("unused")
public final class SettlementDialog extends BaseDialog {

    private AppCompatTextView tvTip, tv_negative, tv_positive, tv_charter_tip;
    private DialogButtonClickListener mDialogButtonOnclickListener;
    /**
     * Selects one of five layouts, 0 to 4, in initData. The one-argument constructor leaves it at
     * 0. Any other value keeps the default labels, leaves tipText null, and leaves the charter tip
     * as the layout defines it.
     */
    private int type;
    /**
     * The literal is the receiver in the equals checks, so a null gameType from the three-argument
     * constructor is treated as non-matching, like the empty default.
     */
    private String tipText, gameType="";

    public SettlementDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public SettlementDialog(Context context, String gameType, int type) {
        super(context);
        this.gameType = gameType;
        this.type = type;
    }

    public SettlementDialog(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogContentView(R.layout.dialog_settlement);
        // Landscape uses 40% of the screen width; portrait and any other orientation use 80%.
        if (getMContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log("configuration : 横屏");
            setOccupyScreenWidthRate(0.4);
        }else {
            setOccupyScreenWidthRate(0.8);
        }

        // Views must be bound before initData writes to them.
        setUIElement();
        initData();
    }

    /**
     * 初始化View的UI逻辑页面
     */
    private void initData() {

        String negativeText = "再玩会";
        String positiveText = "结\u2003算";
        boolean closeVisible = false;
        // For example, type 1 with the matching gameType sets exactly the texts, labels and close
        // button of type 4. Type 1 with any other gameType keeps the settle labels under the exit
        // title.
        switch (type) {
            case 0:
                setTitleText("结算");
                if("宝石".equals(gameType)){
                    tipText = "确认结算下机吗？\n右下角WIN分池分数为0时才能正常结算，若不为0请点击再玩会等归0时再次结算";
                }else {
                    tipText = "确认结算下机吗？\n结算后将退出机位变为围观，获得最终得分后结算更准确";
                }
                tv_charter_tip.setVisibility(View.GONE);
                break;
            case 1:
                if("宝石".equals(gameType)){
                    setTitleText("退出房间");
                    tipText = "确定退出房间吗？";
                    positiveText = "确定";
                    negativeText = "取消";
                    closeVisible = true;
                }else {
                    setTitleText("退出");
                    tipText = "确认结算下机吗？\n结算后将退出机位变为围观，获得最终得分后结算更准确";
                }
                tv_charter_tip.setVisibility(View.GONE);
                break;
            // Types 2 and 3 differ only in the charter tip text.
            case 2:
                setTitleText("结算");
                tipText = "是否要结束包机";
                tv_charter_tip.setVisibility(View.VISIBLE);
                tv_charter_tip.setText("温馨提示：本次包机卡结算结果，请查看账单。");
                break;
            case 3:
                setTitleText("结算");
                tipText = "是否要结束包机";
                tv_charter_tip.setVisibility(View.VISIBLE);
                tv_charter_tip.setText("温馨提示：包机卡为一次性道具，下机则结束！");
                break;
            case 4:
                setTitleText("退出房间");
                tipText = "确定退出房间吗？";
                positiveText = "确定";
                negativeText = "取消";
                closeVisible = true;
                break;
        }

        // The values are applied after the switch, so each case only assigns fields.
        tvTip.setText(tipText);
        tv_negative.setText(negativeText);
        tv_positive.setText(positiveText);
        setCloseIsVisible(closeVisible);
    }

    private void setUIElement() {
        tvTip = findViewById(R.id.tv_tip);
        tv_negative = findViewById(R.id.tv_negative);
        tv_positive = findViewById(R.id.tv_positive);
        tv_charter_tip = findViewById(R.id.tv_charter_tip);
        tv_negative.setOnClickListener(this);
        tv_positive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        assert v != null;
        // Negative closes without notifying; positive only calls the listener, and does nothing
        // when none is set.
        switch (v.getId()) {
            case R.id.tv_negative:
                dismiss();
                break;
            case R.id.tv_positive:
                if (mDialogButtonOnclickListener != null) {
                    mDialogButtonOnclickListener.onClick(v);
                }
                break;
        }
    }

    /**
     * Replaces any earlier listener; only the positive button uses it.
     */
    public void setDialogButtonOnclickListener(@NonNull DialogButtonClickListener dialogButtonOnclickListener) {
        mDialogButtonOnclickListener = dialogButtonOnclickListener;
    }
}
