/*
 * Lets the signed-in user delete their account after ticking a consent box. Tapping the check icon
 * or its row flips agreeState between 0 and 1 and restyles the confirm button. While the box is
 * unticked, confirm only shows a toast; otherwise it opens a confirmation dialog, built once and
 * reused, whose button calls deleteAccount. A successful deletion dismisses the dialog, clears the
 * stored session and token, then logs out of Tencent IM with a LogoutCallback, which opens the
 * login screen. The dialog is also dismissed in onDestroy.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.dialog.RemoveAccountDialog;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import callback.DialogButtonClickListener;
import app.callback.UniversalCallback;

import kotlin.jvm.internal.Intrinsics;

import app.util.ToastUtils;
import app.util.UserSession;

public final class RemoveAccountActivity extends BaseActivity {

    public LinearLayoutCompat llProtocol;

    public ShapeTextView tvConfirm;

    public AppCompatImageView ivCheck;

    /**
     * 0 means not agreed and 1 means agreed; no other value is ever stored. It starts at 0 to
     * match the grey button set in initViews.
     */
    public int agreeState = 0;

    /**
     * Created on the first accepted confirm tap and kept for later taps, so its listener is
     * attached only once.
     */
    public RemoveAccountDialog dialog;


    @Override
    public void onClick( View v) {
        Intrinsics.checkNotNullParameter(v,"v");
        int id = v.getId();
        super.onClick(v);
        switch (id) {

            case R.id.iv_check:
            case R.id.ll_protocol:
                // Example: the first tap, with agreeState 0, takes the else branch, showing the
                // selected icon and a purple button with white text, and sets 1; a second tap
                // comes back here and restores the grey style and 0.
                if (agreeState == 1) {
                    ivCheck.setBackground(getDrawable(R.mipmap.unselected_bg));
                    agreeState = 0;
                    tvConfirm.setBackground(
                            ShapeDrawables.solid(
                                    ContextCompat.getColor(this, R.color.grey_e8), 25));
                    tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.text_color9));
                } else {
                    ivCheck.setBackground(getDrawable(R.mipmap.selected_bg));
                    agreeState = 1;
                    tvConfirm.setBackground(
                            ShapeDrawables.solid(
                                    ContextCompat.getColor(this, R.color.main_purple), 25));
                    tvConfirm.setTextColor(Color.WHITE);
                }

                break;
            case R.id.tv_confirm:
                // Without consent the dialog is neither created nor shown.
                if (agreeState == 0) {
                    ToastUtils.show(this, "请选择并同意\"我已知晓帐号注销无法恢复，自愿放弃所有虚拟财产\"");
                    return;
                }

                if (dialog == null) {
                    dialog = new RemoveAccountDialog(this);
                    RemoveAccountDialog removeAccountDialog = dialog;
                    Intrinsics.checkNotNull(removeAccountDialog);
                    // The dialog's button only starts the request; the request callbacks dismiss
                    // the dialog.
                    removeAccountDialog.setDialogButtonOnclickListener(
                            new DialogButtonClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intrinsics.checkNotNullParameter(v,"v");
                                    deleteAccount();
                                }
                            });
                }
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNull(dialog);
                dialog.show();
                break;

        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_remove_account);
        setTitleText("注销账号");
        setTitleBarStyle(1);
        setTitleTextColor(
                ContextCompat.getColor(this, R.color.text_color3));
        initViews();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still open from outliving this activity's window.
        if (dialog != null) {
            Dialog dialog = this.dialog;
            Intrinsics.checkNotNull(dialog);
            dialog.dismiss();
        }
        MyApplication2.getInstance().removeActivity(this);
    }

    public final void initViews() {
        llProtocol = findViewById(R.id.ll_protocol);
        Intrinsics.checkNotNullExpressionValue(llProtocol, "findViewById(R.id.ll_protocol)");

        tvConfirm = findViewById(R.id.tv_confirm);
        Intrinsics.checkNotNullExpressionValue(tvConfirm, "findViewById(R.id.tv_confirm)");

        ivCheck = findViewById(R.id.iv_check);
        Intrinsics.checkNotNullExpressionValue(ivCheck, "findViewById(R.id.iv_check)");

        // Starts in the grey not-agreed style, matching the initial agreeState of 0.
        tvConfirm.setBackground(
                ShapeDrawables.solid(ContextCompat.getColor(this, R.color.grey_e8), 25));
        tvConfirm.setOnClickListener(this);
        ivCheck.setOnClickListener(this);
        llProtocol.setOnClickListener(this);
    }


    /**
     * Sends the deletion request for the signed-in user. On failure it shows the code and closes the
     * dialog.
     */
    public final void deleteAccount() {
        // The request is keyed by the user id read from UserSession.
        getApiService().logOutAccount(UserSession.getUserId(this), new UniversalCallback() {

            @Override
            public void onFailure(int i) {
                ToastUtils.show(RemoveAccountActivity.this, "注销失败，请稍后再试 " + i);
                if (dialog != null) {
                    Dialog dialog = RemoveAccountActivity.this.dialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(final int i, final String str) {
                // Errors that carry a message are handled like plain failures: only the code is
                // shown and the message is dropped.
                onFailure(i);
            }


            @Override
            public void onSuccess(final UniversalBean universalBean) {
                if (dialog != null) {
                    Dialog dialog = RemoveAccountActivity.this.dialog;
                    Intrinsics.checkNotNull(dialog);
                    dialog.dismiss();
                }
                // The session and token are cleared before the IM logout starts, so the app is
                // already logged out locally whatever that logout returns.
                UserSession.clearSession(RemoveAccountActivity.this);
                UserSession.saveToken(RemoveAccountActivity.this, "");
                V2TIMManager.getInstance().logout(new LogoutCallback(RemoveAccountActivity.this));

            }
        });
    }

}
