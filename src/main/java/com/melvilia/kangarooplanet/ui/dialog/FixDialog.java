/*
 * Lets a player report one machine for repair. Tapping the positive button sends reportRepair with
 * the user id and mMachineId, and a successful reply records lastCallFixTime and dismisses the
 * dialog. That timestamp drives both onClick and show. Zero means the player has never called. A
 * time within mFixTimeInterval milliseconds of the last success means a tap only repeats the
 * waiting toast, and show draws the already-called state. Once the interval has passed, both
 * return to the call state. show calls super.show first, which runs onCreate on first display, so
 * the views are bound and the interval loaded before show writes to them.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import app.net.ApiService;

import callback.DialogButtonClickListener;
import app.callback.UniversalCallback;

import app.util.Logger;
import app.util.UserSession;
import app.util.ToastUtils;

import androidx.core.content.ContextCompat;

public final class FixDialog extends BaseDialog {

    /**
     * This optional listener hears about every positive-button tap after the repair logic has run,
     * whether or not a request was sent.
     */
    private DialogButtonClickListener mDialogButtonOnclickListener;

    /**
     * It starts at 5 and is compared as milliseconds until onCreate replaces it with the
     * configured value.
     */
    private int mFixTimeInterval = 5;

    /**
     * Holds the epoch milliseconds of the last successful report, and 0 means no success yet. It
     * lives on the instance, so showing the same dialog again keeps the cooldown.
     */
    private long lastCallFixTime;

    private final String mMachineId;
    private AppCompatTextView tvPositive;
    private AppCompatTextView tvFixContent;
    private AppCompatTextView tvTip;
    private ApiService mTopArcadeRequest;

    public FixDialog(Context context, String machineId) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(machineId, "machineId");
        mMachineId = machineId;
    }

    /**
     * Fetches ApiService lazily if onCreate has not set it. Failure and error only show a toast
     * and leave lastCallFixTime unchanged, so the next tap sends a fresh request.
     */
    private void fixRequest() {
        if (mTopArcadeRequest == null) {
            mTopArcadeRequest = ApiService.getInstance(getContext());
        }
        Intrinsics.checkNotNull(mTopArcadeRequest);
        mTopArcadeRequest.reportRepair(UserSession.getUserId(getContext()), mMachineId, new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean response) {
                ToastUtils.show(getContext(), "稍等，正在为您紧急处理，请勿下机以免被占用！");
                // The timestamp is set only on success, so a failed call never starts the
                // cooldown.
                lastCallFixTime = new Date().getTime();
                dismiss();
            }

            @Override
            public void onFailure(int errCode) {
                ToastUtils.show(getContext(), "呼叫工作人员失败，请重试");
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.show(getContext(), "呼叫工作人员失败，请重试");
            }
        });
    }

    /**
     * Of the three bound views, only the positive button gets a click listener, and its taps
     * arrive in onClick.
     */
    private void setUIElement() {
        View tipView = findViewById(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tipView, "findViewById(R.id.tv_tip)");
        tvTip = (AppCompatTextView) tipView;
        View positiveView = findViewById(R.id.tv_positive);
        Intrinsics.checkNotNullExpressionValue(positiveView, "findViewById(R.id.tv_positive)");
        tvPositive = (AppCompatTextView) positiveView;
        View fixContentView = findViewById(R.id.tv_fix_content);
        Intrinsics.checkNotNullExpressionValue(fixContentView, "findViewById(R.id.tv_fix_content)");
        tvFixContent = (AppCompatTextView) fixContentView;


        TextView tvPositive = this.tvPositive;

        if (tvPositive == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
            tvPositive = null;
        }
        tvPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // BaseDialog's handling runs first for every clicked view, before the positive-button
        // check.
        super.onClick(view);
        Intrinsics.checkNotNull(view);
        if (view.getId() == R.id.tv_positive) {
            // Suppose the config gives 60 seconds, so the interval is 60000. After a success at
            // time t, a tap at t+30000 only shows the toast, and a tap at t+60001 sends a new
            // request. A difference of exactly 60000 still counts as waiting, because the test is
            // a strict greater-than.
            if (lastCallFixTime == 0) {
                fixRequest();
            } else if (lastCallFixTime > 0) {
                if (new Date().getTime() - lastCallFixTime > mFixTimeInterval) {
                    fixRequest();
                } else {
                    ToastUtils.show(getContext(), "稍等，正在为您紧急处理，请勿下机以免被占用！");
                }
            }
            // The listener is notified whether a request was sent or only the toast was shown.
            if (mDialogButtonOnclickListener != null) {
                Intrinsics.checkNotNull(mDialogButtonOnclickListener);
                mDialogButtonOnclickListener.onClick(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopArcadeRequest = ApiService.getInstance(getContext());
        setDialogContentView(R.layout.dialog_fix);

        setTitleText("维修");

        setUIElement();
        // Landscape takes 0.4 of the screen width and portrait takes 0.8.
        if (getMContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logger.log("configuration : 横屏");
            setOccupyScreenWidthRate(0.4);
        } else {
            setOccupyScreenWidthRate(0.8);
        }

        // configured interval is in seconds, compared against milliseconds
        mFixTimeInterval = UserSession.getDefaultConfig(getContext()).getFixIntervalSeconds() * 1000;
        // The logged value is already in milliseconds, so a configured 30 seconds logs 30000.
        Logger.log("mFixTimeInterval=" + mFixTimeInterval);
    }


    /**
     * Replaces any earlier listener, and a null argument throws.
     */
    public final void setDialogButtonOnclickListener(DialogButtonClickListener dialogButtonOnclickListener) {
        Intrinsics.checkNotNullParameter(dialogButtonOnclickListener, "dialogButtonOnclickListener");
        this.mDialogButtonOnclickListener = dialogButtonOnclickListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
        View view = null;
        // There are three display states: never called, cooldown over (same look as never called)
        // and still within the cooldown.
        if (lastCallFixTime == 0) {
            TextView tvPositive = this.tvPositive;

            if (tvPositive == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
                tvPositive = null;
            }
            tvPositive.setText("立即呼叫");

            TextView tvFixContent = this.tvFixContent;

            if (tvFixContent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvFixContent");
                tvFixContent = null;
            }
            tvFixContent.setText("呼叫工作人员");
            View tvTip = this.tvTip;

            if (tvTip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                tvTip = null;
            }
            tvTip.setVisibility(View.GONE);
            View positiveView = this.tvPositive;

            if (positiveView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
            } else {
                view = positiveView;
            }
            view.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.dialog_tools_btn_bg));
        } else if (lastCallFixTime > 0) {
            // Once the cooldown has passed, show restores the call label, content text and normal
            // button background, and hides the tip.
            if (new Date().getTime() - lastCallFixTime > mFixTimeInterval) {
                View positiveView = this.tvPositive;

                if (positiveView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
                    positiveView = null;
                }
                ((TextView) positiveView).setText("立即呼叫");
                View fixContentView = this.tvFixContent;

                if (fixContentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFixContent");
                    fixContentView = null;
                }
                ((TextView) fixContentView).setText("呼叫工作人员");
                View positiveBackgroundView = this.tvPositive;

                if (positiveBackgroundView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
                    positiveBackgroundView = null;
                }
                positiveBackgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.dialog_tools_btn_bg));
                View tipView = this.tvTip;

                if (tipView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                } else {
                    view = tipView;
                }
                view.setVisibility(View.GONE);
            } else {
                // Within the cooldown, show sets the called label and the waiting message,
                // switches to the negative button background and makes the tip visible.
                View positiveView = this.tvPositive;

                if (positiveView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
                    positiveView = null;
                }
                ((TextView) positiveView).setText("已呼叫");
                View fixContentView = this.tvFixContent;

                if (fixContentView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvFixContent");
                    fixContentView = null;
                }
                ((TextView) fixContentView).setText("稍等，正在为您紧急处理，请勿下机以免被占用！");
                View positiveBackgroundView = this.tvPositive;

                if (positiveBackgroundView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvPositive");
                    positiveBackgroundView = null;
                }
                positiveBackgroundView.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.dialog_negative_button_bg));
                View tipView = this.tvTip;

                if (tipView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tvTip");
                } else {
                    view = tipView;
                }
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
