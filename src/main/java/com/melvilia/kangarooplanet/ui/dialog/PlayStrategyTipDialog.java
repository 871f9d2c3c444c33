/*
 * Shows a play instructions dialog on top of BaseDialog, with a text tip and an image loaded
 * through Glide. onCreate sets the title, inflates the content layout and finds the views. For
 * that reason setRefundNumText works only after show has created the dialog.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;

public final class PlayStrategyTipDialog extends BaseDialog {
    private AppCompatTextView tvTip;
    private AppCompatImageView iv;
    private RelativeLayout rl;
    private String playInstructionsImg;

    public PlayStrategyTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("玩法");
        setDialogContentView(R.layout.dialog_play_strategy_tip);
        // 初始化控件
        tvTip = findViewById(R.id.tv_tip);
        iv = findViewById(R.id.iv);
        rl = findViewById(R.id.rl);

        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {

    }

    /**
     * Sets the tip text right away and starts an asynchronous Glide load of the given image source
     * into iv. It returns this so calls can be chained.
     */
    public PlayStrategyTipDialog setRefundNumText(String tvTipText, String playInstructionsImg) {
        tvTip.setText(tvTipText);
        this.playInstructionsImg = playInstructionsImg;
        Glide.with(iv.getContext())
                .load(playInstructionsImg)
                .into(iv);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

}
