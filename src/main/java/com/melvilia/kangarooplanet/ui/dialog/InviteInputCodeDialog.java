/*
 * Shows a dialog where the user types an invitation code and sends it to the server. onCreate
 * inflates the layout, and initView finds the views, gives them rounded backgrounds and routes
 * both buttons to onClick. The save button first checks that the field is not empty.
 * saveInviteCode then sends the code with the session token. Only a reply with code 100 notifies
 * the listener and closes the dialog; any other outcome leaves it open so the user can retry.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import app.net.ApiService;

import callback.DialogResultListener;
import app.callback.UniversalCallback;

import app.util.UserSession;
import app.util.ToastUtils;

/**
 * 自定义对话框
 */
public final class InviteInputCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * Taken from getContext() after super(), so colors and toasts use the dialog's themed context.
     */
    private Context mContext;
    private LinearLayoutCompat llContent;
    private AppCompatTextView tvClose;
    private ShapeTextView tvSave;
    private AppCompatEditText etContent;
    private DialogResultListener mDialogResultListener;
    private ApiService mTopArcadeRequest;

    public InviteInputCodeDialog(@NonNull Context context) {
        super(context, R.style.dialog_default_style);
        mContext = getContext();
        mTopArcadeRequest = ApiService.getInstance(context);
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated
     * dialog_invite_input_code layout; onCreate keeps that order.
     */
    private void initView() {
        tvSave = findViewById(R.id.tv_save);
        llContent = findViewById(R.id.ll_content);
        tvClose = findViewById(R.id.tv_close);
        etContent = findViewById(R.id.et_content);

        // Radius 50 makes the card and the save button strongly rounded and white, while the input
        // below gets a grey fill with a smaller radius of 6.
        llContent.setBackground(ShapeDrawables.solid(
                ContextCompat.getColor(mContext, R.color.white),
                50.0F));

        tvSave.setBackground(ShapeDrawables.solid(
                ContextCompat.getColor(mContext, R.color.white),
                50.0F));

        etContent.setBackground(ShapeDrawables.solid(
                ContextCompat.getColor(mContext, R.color.grey_f0),
                6.0F));

        tvClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);

    }

    private void saveInviteCode(@NonNull String inviteCode) {

        mTopArcadeRequest.saveInvitationCode(UserSession.getToken(getContext()), inviteCode, new UniversalCallback() {
            @Override
            public void onSuccess(@Nullable UniversalBean bean) {
                if (bean != null) {
                    // The server's info text is shown for every non-null reply, rejected codes
                    // included, before the code is checked.
                    ToastUtils.show(getContext(), String.valueOf(bean.getInfo()));
                    // Any code other than 100 stops here, so the dialog stays open and the
                    // listener is not told.
                    if(bean.getCode() != 100) return;
                    if (mDialogResultListener != null){
                        mDialogResultListener.onSuccess();
                    }
                    dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode) {
                // Failure and error both show the same retry toast and keep the dialog open with
                // the typed code still in place.
                ToastUtils.show(getContext(), "填写保存邀请码失败，请重试");
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.show(getContext(), "填写保存邀请码失败，请重试");
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_save:
                // TextUtils.isEmpty rejects only a zero-length string, so input made only of
                // spaces still passes and is sent as typed.
                if(TextUtils.isEmpty(String.valueOf(etContent.getText()))){
                    ToastUtils.show(mContext,"先填写邀请码~");
                    return;
                }
                saveInviteCode(String.valueOf(etContent.getText()));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置布局
        setContentView(R.layout.dialog_invite_input_code);

        // 初始化控件
        initView();

    }

    /**
     * Optional; with no listener set, a successful save just closes the dialog.
     */
    public void setResultListener(@NonNull DialogResultListener dialogResultListener){
        mDialogResultListener = dialogResultListener;
    }

}
