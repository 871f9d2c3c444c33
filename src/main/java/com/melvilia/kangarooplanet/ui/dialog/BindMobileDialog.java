/*
 * A dialog that binds a phone number to the given user id in two steps: it requests an SMS code,
 * then submits that code. onCreate fetches the ApiService client, inflates the layout and calls
 * initView, which routes every clickable view to onClick. The get-code branch calls
 * getVerificationCode, and success there starts a 60-second Timer countdown. The submit branch
 * calls bindMobileRequest. The Timer, its task and countDownTime are shared by startCountDown, the
 * task and cancelCountDown. Every view field and mTopArcadeRequest is set only in onCreate.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.text.StringsKt;

import listener.InQueueDialogButtonListener;
import app.callback.UniversalCallback;

import app.net.ApiService;

import app.util.Logger;
import app.util.ThrottleState;
import app.util.ToastUtils;

public final class BindMobileDialog extends Dialog implements View.OnClickListener  {
    private String mUserId;
    private Context mContext;
    /**
     * Seconds left before the code can be requested again; reset to 60 on each start and
     * decremented once per tick on the Timer thread.
     */
    private int countDownTime;
    private InQueueDialogButtonListener mInQueueDialogButtonListener;
    private RelativeLayout rlVerificationCodeLayout;
    private LinearLayoutCompat llPhoneNumLayout;
    private AppCompatImageView ivClose;
    private LinearLayoutCompat ll_close;
    private AppCompatEditText etPhoneNumber;
    private ShapeTextView tvPhoneLogin;
    private AppCompatEditText etVerificationCode;
    private LinearLayoutCompat ll;
    private AppCompatTextView tv_get_code;
    private AppCompatTextView tv_send_verification_code_tip;
    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    private ApiService mTopArcadeRequest;

    public BindMobileDialog(Context context,String userId) {
        super(context, R.style.dialog_default_style);
        // Uses the dialog's own context, which Dialog wraps with the given theme, instead of the
        // passed argument; toasts and colours resolve against it.
        Context context1 = getContext();
        this.mContext=context1;
        countDownTime = 60;
        mUserId=userId;
    }

    /**
     * init view
     */
    private void initView() {
        rlVerificationCodeLayout = findViewById(R.id.rl_verification_code_layout);
        llPhoneNumLayout = findViewById(R.id.ll_phone_num_layout);
        ivClose = findViewById(R.id.iv_close);
        ll_close = findViewById(R.id.ll_close);
        etPhoneNumber = findViewById(R.id.et_phone_number);
        tvPhoneLogin = findViewById(R.id.tv_phone_login);
        etVerificationCode = findViewById(R.id.et_verification_code);
        ll = findViewById(R.id.ll);
        tv_get_code = findViewById(R.id.tv_get_code);
        tv_send_verification_code_tip = findViewById(R.id.tv_send_verification_code_tip);
        // Both input rows get the same white fill (the colour is passed twice), a 100f corner
        // radius and a stroke of width 3 in main_purple.
        llPhoneNumLayout.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{ContextCompat.getColor(mContext, R.color.white),
                ContextCompat.getColor(mContext, R.color.white)}, 100.0f, 3,
                ContextCompat.getColor(mContext, R.color.main_purple)));
        rlVerificationCodeLayout.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{ContextCompat.getColor(mContext,R.color.white),ContextCompat.getColor(mContext,R.color.white)},100.0f,3,ContextCompat.getColor(mContext,R.color.main_purple)));
        tvPhoneLogin.setBackground(ShapeDrawables.gradient(new int[]{ContextCompat.getColor(mContext,R.color.main_purple),ContextCompat.getColor(mContext,R.color.main_purple)}, 100.0f));
        // -1 is the colour int 0xFFFFFFFF, opaque white.
        ll.setBackground(ShapeDrawables.solid(-1, 50f));

        // All five views share this listener, and onClick tells them apart by view id.
        ivClose.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        tvPhoneLogin.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        tv_send_verification_code_tip.setOnClickListener(this);
    }

    /**
     * set listener for the dialog buttons
     *
     * @param inQueueDialogButtonListener listener for the dialog buttons
     */
    public final void setInQueueDialogButtonListener(InQueueDialogButtonListener inQueueDialogButtonListener) {
        mInQueueDialogButtonListener=inQueueDialogButtonListener;
    }

    /**
     * dismiss the dialog and stop the countdown
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling after dismissing stops the Timer from posting updates to the views of a
        // dialog that is gone.
        cancelCountDown();
    }
    private void startCountDown() {
        Logger.log("startCountDown()");
        // Clears any running timer first so that only one task decrements countDownTime; two tasks
        // would make the countdown run twice as fast.
        if (mTimer != null||mTimerTask!=null) {
            cancelCountDown();
        }
        countDownTime = 60;
        mTimer = new Timer();
        // ticks once per second on the timer thread; UI updates are posted to the view
        mTimerTask=new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so every view change is posted to run on
                // the UI thread.
                countDownTime--;
                tv_get_code.post(()->updateCountDownText(BindMobileDialog.this));
                // The first tick runs at once and sets 59, so the sixtieth tick, about 59 s later,
                // reaches 0 and posts the reset.
                if (countDownTime <= 0) {
                    tv_get_code.post(()->resetCountDownUi(BindMobileDialog.this));
                }
            }
            public void updateCountDownText(BindMobileDialog bindMobileDialog) {
                tv_get_code.setText(countDownTime + "s后重新获取");
            }
            public void resetCountDownUi( final BindMobileDialog bindMobileDialog) {
                // Stops the timer and, through cancelCountDown, makes the get-code button
                // clickable again.
                cancelCountDown();
                tv_get_code.setText("获取验证码");
                tv_send_verification_code_tip.setVisibility(View.INVISIBLE);
            }
        };
        // Delay 0 and period 1000 ms: one tick per second, with the first one immediate.
        mTimer.schedule(mTimerTask,0,1000);
    }
    private void cancelCountDown(){
        // Re-enables the button before the null check, so even a call with no timer running
        // restores it.
        tv_get_code.setClickable(true);
        if (mTimer == null&&mTimerTask==null) {
            Logger.log("cancelCountDown fail cause its null");
            return;
        }
        Logger.log("cancelCountDown success");
        if (mTimer != null) {
            mTimer.cancel();
            // purge drops cancelled tasks from the queue. Nulling both fields lets startCountDown
            // and the null check above see that nothing is running.
            mTimer.purge();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask=null;
        }
    }
    private void getVerificationCode() {
        // Sends the raw text unchecked; onClick has already validated the number before calling
        // this.
        mTopArcadeRequest.sendSmsCode(String.valueOf(etPhoneNumber.getText()),new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean bindMobileBean) {
                // The button stays unclickable until cancelCountDown runs, either when the
                // countdown ends or when the dialog is dismissed.
                tv_get_code.setClickable(false);
                tv_send_verification_code_tip.setVisibility(View.VISIBLE);
                startCountDown();
            }
            @Override
            public void onFailure(int i) {
                // The failure code is appended to the toast text.
                ToastUtils.show(mContext, "发送验证码失败，请重新获取验证码" + i);
            }

            @Override
            public void onError(int i, String str) {
                // Shows the message string that comes with the error.
                ToastUtils.show(mContext, str);
            }
        });
    }
    private void bindMobileRequest() {
        // Ignores the tap when ThrottleState reports it as too fast, which blocks duplicate bind
        // requests.
        if (ThrottleState.Companion.isFastClick()) {
            return;
        }
        // The phone text passes only if it is non-empty, starts with "1" and is exactly 11
        // characters long. For example, "1" followed by ten digits passes, while a 10-character
        // entry or one starting with "2" fails.
        if ((TextUtils.isEmpty(String.valueOf(etPhoneNumber.getText())) || !StringsKt.startsWith(String.valueOf(etPhoneNumber.getText()), "1", false)) || String.valueOf(etPhoneNumber.getText()).length() != 11) {
            ToastUtils.show(mContext, "请检查手机号");
        } else if (TextUtils.isEmpty(String.valueOf(etVerificationCode.getText())) || String.valueOf(etVerificationCode.getText()).length() != 6) {
            ToastUtils.show(mContext, "请检查验证码");
        } else {
            // Reached only when both checks pass; the user id comes from the constructor.
            mTopArcadeRequest.bindAccount(mUserId,1,String.valueOf(etPhoneNumber.getText()),"",String.valueOf(etVerificationCode.getText()),"",new UniversalCallback() {
                @Override
                public void onSuccess(UniversalBean bindMobileBean) {

                    // The listener is optional, and success dismisses the dialog either way.
                    if (mInQueueDialogButtonListener != null) {
                        mInQueueDialogButtonListener.onPositiveClick();
                    }
                    dismiss();
                }
                @Override
                public void onFailure(int i) {
                    ToastUtils.show(mContext, "绑定手机号失败，请重试" + i);
                }

                @Override
                public void onError(int i, String str) {
                    ToastUtils.show(mContext,str);
                }
            });
        }
    }
    /**
     * handle clicks on the dialog's buttons
     *
     * @param view view for click
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Both close views fall through to the same branch: notify the negative callback, then
            // dismiss.
            case R.id.ll_close:
            case R.id.iv_close: {
                if (mInQueueDialogButtonListener != null) {
                    mInQueueDialogButtonListener.onNegativeClick();
                }
                dismiss();
                return;
            }
            case R.id.tv_get_code: {
                if (ThrottleState.Companion.isFastClick()) {
                    return;
                }
                // Applies the same phone rule as bindMobileRequest; no verification code is needed
                // to request one.
                if ((TextUtils.isEmpty(String.valueOf(etPhoneNumber.getText())) || !StringsKt.startsWith(String.valueOf(etPhoneNumber.getText()), "1", false)) || String.valueOf(etPhoneNumber.getText()).length() != 11) {
                    ToastUtils.show(mContext, "请检查手机号");
                } else {
                    getVerificationCode();
                }
                return;
            }
            case R.id.tv_phone_login: {
                bindMobileRequest();
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * set up the request client and the views
     *
     * @param savedInstanceState saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView wires the clicks, so any request path finds a client.
        mTopArcadeRequest=ApiService.getInstance(mContext);
        setContentView(R.layout.dialog_bind_mobile);
        // Back and outside touches do not close the dialog; only the close views or a successful
        // bind dismiss it.
        setCancelable(false);
        initView();
    }

    @Override
    public void show(){
        super.show();
    }
}
