/*
 * Shows a modal for a ticket-issuing or charter-card settlement flow with two states. The
 * in-progress state shows an image and a tip; the done state shows a result tip and a button row.
 * Callers set flags through setIsCharterCard and setCloseBackgroundIsVisible before show(), which
 * reads them to choose the title, texts and visibilities. setCharterRefundNumText fills the
 * charter result panel. The negative button only dismisses, and the positive button goes to the
 * registered listener.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import callback.DialogButtonClickListener;

import app.util.Navigator;
import app.util.Logger;

@SuppressWarnings("unused")
public final class RefundDialog extends BaseDialog {

    private AppCompatTextView tvRefundNum, tvRefundDoneTip, tvRefundingTip, tvCharterDoneTip1, tvCharterDoneTip2, tvCharterDoneTip3;
    private LinearLayoutCompat llCharterCardDone,ll_buttons;
    private ShapeTextView tv_negative, tv_positive;
    private DialogButtonClickListener mDialogButtonOnclickListener;
    /**
     * isCharter selects the charter-card texts. isVisible selects the done state in show() and
     * also sets the close button's visibility. dismiss() resets only isCharter, so isVisible
     * carries over to the next show.
     */
    private boolean isCharter, isVisible;
    private AppCompatImageView iv_refund2;

    public RefundDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogContentView(R.layout.dialog_refund);
        setOccupyScreenWidthRate(0.4);
        setupUIElement();
        initData();
    }

    private void initData() {
    }

    /**
     * UI组建初始化方法
     */
    private void setupUIElement() {

        setTitleText("出票中...");
        tvRefundNum = findViewById(R.id.tv_refund_num);
        tvRefundDoneTip = findViewById(R.id.tv_refund_done_tip);
        tvRefundingTip = findViewById(R.id.tv_refunding_tip);
        tvCharterDoneTip1 = findViewById(R.id.tv_charter_done_tip1);
        tvCharterDoneTip2 = findViewById(R.id.tv_charter_done_tip2);
        tvCharterDoneTip3 = findViewById(R.id.tv_charter_done_tip3);
        llCharterCardDone = findViewById(R.id.ll_charter_card_done);
        iv_refund2 = findViewById(R.id.iv_refund2);
        ll_buttons = findViewById(R.id.ll_buttons);
        tv_negative = findViewById(R.id.tv_negative);
        tv_positive = findViewById(R.id.tv_positive);

        // The image loads only when the context is an Activity that Navigator.launcher does not
        // report as dead, because Glide refuses loads for a destroyed Activity. A non-Activity
        // context skips the load entirely.
        if (getMContext() instanceof Activity && !Navigator.launcher.isActivityDead((Activity) getMContext())) {
            Glide.with(getMContext())
                    .load(R.drawable.refund_ticket_bg)
                    .into(iv_refund2);
        }

        // Registering the dialog itself routes both buttons to onClick below.
        tv_negative.setOnClickListener(this);
        tv_positive.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        assert v != null;
        // Negative closes without notifying anyone. Positive leaves the dialog open and passes the
        // view to the listener, and does nothing if no listener has been set.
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

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check covers dismiss before onCreate has bound the views. Clearing isCharter
        // means a later show() uses the plain title unless setIsCharterCard(true) is called again.
        if (llCharterCardDone != null) {
            llCharterCardDone.setVisibility(View.GONE);
            tvRefundNum.setVisibility(View.VISIBLE);
        }
        isCharter = false;
    }

    @Override
    public void show() {
        // Showing on a dead Activity is skipped entirely, so none of the view updates below run.
        if (getMContext() instanceof Activity && Navigator.launcher.isActivityDead((Activity) getMContext())) {
            return;
        }
        super.show();
        Logger.log("show");

        // Close button visibility follows the same flag that chooses the done state.
        setCloseIsVisible(isVisible);
        if (isCharter) {
            setTitleText("包机卡结算");
        } else {
            setTitleText("出票中...");
        }

        // In-progress state: the image and the refunding tip are shown, and the done tip and
        // buttons are hidden.
        if (!isVisible) {

            iv_refund2.setVisibility(View.VISIBLE);
            tvRefundingTip.setVisibility(View.VISIBLE);
            tvRefundDoneTip.setVisibility(View.GONE);

            if (ll_buttons.getVisibility() == View.VISIBLE) {
                ll_buttons.setVisibility(View.GONE);
            }
        } else {

            // Done state: a charter run hides the refund number and a plain run shows it. For
            // example, isVisible=true with isCharter=true gives the charter title, the charter
            // done tip, no number and visible buttons.
            if (isCharter) {
                tvRefundDoneTip.setText("    包机已结束！");
                tvRefundNum.setVisibility(View.GONE);
            } else {
                tvRefundDoneTip.setText("    出票完成！");
                tvRefundNum.setVisibility(View.VISIBLE);
            }

            tvRefundDoneTip.setVisibility(View.VISIBLE);
            iv_refund2.setVisibility(View.GONE);
            tvRefundingTip.setVisibility(View.GONE);


            if (ll_buttons.getVisibility() == View.GONE) {
                ll_buttons.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setDialogButtonOnclickListener(@NonNull DialogButtonClickListener dialogButtonOnclickListener) {
        mDialogButtonOnclickListener = dialogButtonOnclickListener;
    }

    public void setCloseBackgroundIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setIsCharterCard(boolean isCharter) {
        this.isCharter = isCharter;
    }

    /**
     * The text is posted to the view's queue, so it is applied on a later UI pass. The call is
     * skipped silently when views are not bound yet. It returns this for chaining.
     */
    public RefundDialog setRefundNumText(final String tvRefundNumText) {
        if (tvRefundNum != null) {
            tvRefundNum.post(() -> tvRefundNum.setText(tvRefundNumText));
        }
        return this;
    }

    /**
     * This reads isCharter at call time, so setIsCharterCard must come first to show the panel. A
     * positive value shows the number with the first wording set. Zero or a negative value shows
     * "0" with the second set; for example, -3 displays 0.
     */
    public void setCharterRefundNumText(int tvRefundingNumText) {
        if (!this.isCharter) {
            llCharterCardDone.setVisibility(View.GONE);
        } else {
            llCharterCardDone.setVisibility(View.VISIBLE);
            tvCharterDoneTip1.setText(tvRefundingNumText > 0 ? "哇！您获得了" : "您获得了");
            tvCharterDoneTip2.setText(tvRefundingNumText > 0 ? String.valueOf(tvRefundingNumText) : "0");
            tvCharterDoneTip3.setText(tvRefundingNumText > 0 ? "已计入余额" : "继续加油");
        }
    }
}
