/*
 * Collects an invite code and submits it for the current user. onCreate gets ApiService, sets the
 * layout and calls initView, which binds and styles the input and accept button and routes close
 * and accept clicks to onClick. Accepting with an empty field shows a toast. Otherwise the text
 * goes to saveInvitationCode, and the dialog closes only on a success reply whose code is 100, or
 * on onFailure. hintCoin and obtainCoin are stored by chaining setters.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import kotlin.jvm.internal.Intrinsics;

import app.net.ApiService;

import app.callback.UniversalCallback;

import app.util.UserSession;
import app.util.ToastUtils;

import androidx.core.content.ContextCompat;

public class InviteCodeInputDialog extends Dialog implements View.OnClickListener {

    /**
     * Taken from Dialog.getContext() after the themed super constructor, so colors and resources
     * resolve against the dialog's theme context instead of the raw argument.
     */
    private Context mContext;

    /**
     * Public, but reading it through getIvClose before initView has assigned it throws.
     */
    public AppCompatImageView ivClose;
    private AppCompatEditText etInviteCode;
    private AppCompatTextView tvAcceptInvite;

    private String hintCoin;
    private String obtainCoin;
    private ApiService mTopArcadeRequest;

    public InviteCodeInputDialog(Context context) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkNotNullParameter(context, "context");
        Context dialogContext = getContext();
        Intrinsics.checkNotNullExpressionValue(dialogContext, "context");
        this.mContext = dialogContext;
    }

    /**
     * Must run after setContentView, since every lookup here needs the inflated
     * dialog_invite_code_input layout.
     */
    private void initView() {
        View closeView = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(closeView, "findViewById(R.id.iv_close)");
        setIvClose((AppCompatImageView) closeView);
        View inviteCodeView = findViewById(R.id.et_invite_code);
        Intrinsics.checkNotNullExpressionValue(inviteCodeView, "findViewById(R.id.et_invite_code)");
        etInviteCode = (AppCompatEditText) inviteCodeView;
        View acceptInviteView = findViewById(R.id.tv_accept_invite);
        Intrinsics.checkNotNullExpressionValue(acceptInviteView, "findViewById(R.id.tv_accept_invite)");
        tvAcceptInvite = (AppCompatTextView) acceptInviteView;

        EditText etInviteCode = this.etInviteCode;

        if (etInviteCode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etInviteCode");
            etInviteCode = null;
        }
        etInviteCode.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.grey_f0f0), 100.0F));
        TextView tvAcceptInvite = this.tvAcceptInvite;

        if (tvAcceptInvite == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAcceptInvite");
            tvAcceptInvite = null;
        }
        tvAcceptInvite.setBackground(ShapeDrawables.gradient(new int[]{ContextCompat.getColor(mContext, R.color.purple_f64), ContextCompat.getColor(mContext, R.color.purple_de6)}, 100.0F));

        getIvClose().setOnClickListener(this);

        View view = this.tvAcceptInvite;

        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvAcceptInvite");
            view = null;
        }
        view.setOnClickListener(this);
    }

    /**
     * mTopArcadeRequest must already be set by onCreate, because checkNotNull throws when it is
     * null.
     */
    private void saveInviteCode(String code) {
        Intrinsics.checkNotNull(mTopArcadeRequest);
        mTopArcadeRequest.saveInvitationCode(UserSession.getUserId(mContext), code, new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean response) {
                // A null response does nothing and the dialog stays open. Code 100 shows the info
                // text and dismisses, while any other code shows the info text and leaves the
                // dialog open for another try.
                if (response != null) {
                    ToastUtils.show(mContext, String.valueOf(response.getInfo()));
                    if (response.getCode() != 100) {
                        return;
                    }
                    dismiss();
                }
            }

            @Override
            public void onFailure(int errCode) {
                // A failure closes the dialog without a toast. onError shows the message, and the
                // dialog stays open.
                dismiss();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // String.valueOf turns a null errMsg into the text "null" rather than failing.
                ToastUtils.show(mContext, String.valueOf(errMsg));
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // A close tap dismisses and an accept tap validates and submits, while clicks on any other
        // view are ignored.
        if (id != R.id.iv_close) {
            if (id == R.id.tv_accept_invite) {
                EditText etInviteCode = this.etInviteCode;

                if (etInviteCode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etInviteCode");
                    etInviteCode = null;
                }
                // Only a zero-length field is rejected, so a code of spaces is sent as typed.
                if (TextUtils.isEmpty(String.valueOf(((EditText) etInviteCode).getText()))) {
                    ToastUtils.show(mContext, "先填写邀请码~");
                } else {
                    EditText inviteCodeEdit = this.etInviteCode;

                    if (inviteCodeEdit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etInviteCode");
                        inviteCodeEdit = null;
                    }
                    saveInviteCode(String.valueOf(((EditText) inviteCodeEdit).getText()));
                }
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTopArcadeRequest = ApiService.getInstance(getContext());
        setContentView(R.layout.dialog_invite_code_input);
        initView();
    }

    /**
     * Returns this so the setter can chain with the other setter and show, and a null argument
     * throws.
     */
    public final InviteCodeInputDialog setHintCoinText(String hintCoin) {
        Intrinsics.checkNotNullParameter(hintCoin, "hintCoin");
        this.hintCoin = hintCoin;
        return this;
    }

    /**
     * initView calls this setter to store the bound close view, and a null argument throws.
     */
    public final void setIvClose(AppCompatImageView ivClose) {
        Intrinsics.checkNotNullParameter(ivClose, "<set-?>");
        this.ivClose = ivClose;
    }

    /**
     * Returns this so it can chain, and a null argument throws before the field changes.
     */
    public final InviteCodeInputDialog setObtainCoinText(String obtainCoin) {
        Intrinsics.checkNotNullParameter(obtainCoin, "obtainCoin");
        this.obtainCoin = obtainCoin;
        return this;
    }

    /**
     * Reading ivClose before initView has assigned it goes to Intrinsics.throwUninitializedPropertyAccessException instead of
     * returning a view.
     */
    public final AppCompatImageView getIvClose() {
        AppCompatImageView ivClose = this.ivClose;
        if (ivClose != null) {
            return ivClose;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ivClose");
        return null;
    }
}
