/*
 * Edits either the nickname or the signature of the logged-in user in a single text field and
 * passes the non-empty text to a listener. setType picks the mode and must be called before
 * show(). show() reads the mode to set the title, the length limit and the hint, and it clears any
 * earlier input. Saving checks for empty text, sends the text by mode to onNicknameChanged or
 * onSignatureChanged, then dismisses.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import listener.EditUserInfoListener;

import app.util.UserSession;
import app.util.ToastUtils;

import androidx.core.content.ContextCompat;

public final class EditUserInfoDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout rlAll;
    private AppCompatTextView tvClose;
    private AppCompatTextView tvTitle;
    private AppCompatTextView tvSave;
    private AppCompatEditText etContent;

    private UserInfo mUserInfo;
    private EditUserInfoListener mEditUserInfoDialogListener;

    /**
     * 1 个性签名  0 昵称
     */
    private int type;

    public EditUserInfoDialog(Context context) {
        super(context, R.style.dialog_default_style);
        mContext = getContext();
    }

    private void initView() {
        rlAll = findViewById(R.id.rl_all);
        tvClose = findViewById(R.id.tv_close);
        tvTitle = findViewById(R.id.tv_title);
        tvSave = findViewById(R.id.tv_save);
        etContent = findViewById(R.id.et_content);

        rlAll.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.white), 50.0F));
        tvSave.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100.0F));
        etContent.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.grey_f0), 6.0F));

        tvClose.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismiss();
        } else if (v.getId() == R.id.tv_save) {

            if (TextUtils.isEmpty(String.valueOf(etContent.getText()))) {
                ToastUtils.show(getContext(), "还没有输入哦~");
                return;
            }

            // With no listener set, saving does nothing further and the dialog stays open.
            if (mEditUserInfoDialogListener == null) return;

            // Only 0 means nickname; any other value, not just 1, is treated as signature.
            if (type == 0) {
                mEditUserInfoDialogListener.onNicknameChanged(String.valueOf(etContent.getText()));
            } else {
                mEditUserInfoDialogListener.onSignatureChanged(String.valueOf(etContent.getText()));
            }

            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_user_info);
        initView();
    }

    public void setEditUserInfoDialog(EditUserInfoListener editUserInfoDialogListener) {
        mEditUserInfoDialogListener = editUserInfoDialogListener;
    }

    /**
     * Returns this, so the mode can be set in a chain before show().
     */
    public EditUserInfoDialog setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so etContent and tvTitle exist before they
        // are used below.
        super.show();
        // User info is read from the session at each show, so the hint follows the latest saved
        // nickname or signature.
        mUserInfo = UserSession.getLoginInfo(getContext()).getUserInfo();
        // Clears text left from a previous opening; the current value appears only as the hint.
        etContent.setText(null);
        if (type == 0) {
            // Nickname input is capped at 10 characters and signature input at 18. setFilters
            // replaces any filters set earlier.
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            tvTitle.setText("昵称");
            etContent.setHint(mUserInfo.getNickname());
        } else {
            tvTitle.setText("个性签名");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            // An empty or null signature falls back to a prompt hint.
            etContent.setHint(TextUtils.isEmpty(mUserInfo.getSignature()) ? "快来设置个性签名吧~" : mUserInfo.getSignature());
        }
    }
}
