/*
 * Collects a real name and an 18-character ID number and submits them for real-name verification.
 * The constructor stores the mobile and userId. onCreate fetches the ApiService instance, inflates
 * the layout, makes the dialog non-cancelable and runs initView, which binds and styles the views
 * and registers this as click listener. onClick either closes the dialog or, for the save button,
 * validates both fields and calls checkIdAndName. That method sends the request and handles the
 * answer in its callback. An optional AuthResult, set through setAuthResult, is told when
 * verification passes.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import callback.AuthResult;
import app.callback.UniversalCallback;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextViewDarkColor;

import kotlin.jvm.internal.Intrinsics;

import app.net.ApiService;

import app.util.ToastUtils;

public final class AuthenticationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * May stay null; the success path then skips the notification and only dismisses.
     */
    private AuthResult mAuthResult;
    /**
     * Assigned in onCreate, before initView attaches the save listener, so it is set by the time
     * checkIdAndName can run.
     */
    private ApiService mTopArcadeRequest;
    private String mobile;
    private String userId;

    public AuthenticationDialog(Context context, String mobile, String userId) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.mContext = getContext();
        Intrinsics.checkNotNullExpressionValue(this.mContext, "context");
        this.mobile = mobile;
        this.userId = userId;
    }

    /**
     * Can be called before or after show, since the listener is only read when a success response
     * arrives.
     */
    public final void setAuthResult(AuthResult authResult) {
        Intrinsics.checkNotNullParameter(authResult, "authResult");
        this.mAuthResult = authResult;
    }

    private LinearLayoutCompat llContent;
    private AppCompatImageView ivClose;
    private LinearLayoutCompat ll_close;
    private AppCompatEditText et_name;
    private AppCompatEditText et_id;
    private ShapeTextViewDarkColor tv_save;

    private void initView() {

        this.llContent = findViewById(R.id.ll_content);
        Intrinsics.checkNotNullExpressionValue(this.llContent, "findViewById(R.id.ll_content)");
        this.ivClose = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(this.ivClose, "findViewById(R.id.iv_close)");
        this.ll_close = findViewById(R.id.ll_close);
        Intrinsics.checkNotNullExpressionValue(this.ll_close, "findViewById(R.id.ll_close)");
        this.et_name = findViewById(R.id.et_name);
        Intrinsics.checkNotNullExpressionValue(this.et_name, "findViewById(R.id.et_name)");
        this.et_id = findViewById(R.id.et_id);
        Intrinsics.checkNotNullExpressionValue(this.et_id, "findViewById(R.id.et_id)");
        this.tv_save = findViewById(R.id.tv_save);
        Intrinsics.checkNotNullExpressionValue(this.tv_save, "findViewById(R.id.tv_save)");
        View linearLayoutCompat = null;
        // Styling: the card gets a white fill with radius 50, the save button a grey fill with
        // radius 100, and both text fields a white fill with a width-1 text_color9 stroke and
        // radius 50.
        this.llContent.setBackground(ShapeDrawables.solid(Color.WHITE, 50.0f));
        ShapeTextViewDarkColor shapeTextViewDarkColor = this.tv_save;
        if (shapeTextViewDarkColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_save");
            shapeTextViewDarkColor = null;
        }
        Context mContext = this.mContext;
        shapeTextViewDarkColor.setBackground(ShapeDrawables.solid(mContext.getColor(R.color.grey_f0), 100.0f));
        this.et_id.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{Color.WHITE, Color.WHITE}, 50.0f, 1, mContext.getColor(R.color.text_color9)));
        this.et_name.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{Color.WHITE, Color.WHITE}, 50.0f, 1, mContext.getColor(R.color.text_color9)));

        AppCompatImageView appCompatImageView = this.ivClose;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            appCompatImageView = null;
        }
        // The close icon, close row and save button share this one listener; onClick tells them
        // apart by view id.
        appCompatImageView.setOnClickListener(this);
        this.ll_close.setOnClickListener(this);
        ShapeTextViewDarkColor shapeTextViewDarkColor2 = this.tv_save;
        if (shapeTextViewDarkColor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_save");
        } else {
            linearLayoutCompat = shapeTextViewDarkColor2;
        }
        linearLayoutCompat.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiService sharedInstance = ApiService.getInstance(this.mContext);
        Intrinsics.checkNotNullExpressionValue(sharedInstance, "sharedInstance(mContext)");
        this.mTopArcadeRequest = sharedInstance;
        setContentView(R.layout.dialog_authentication);
        // Back presses and outside taps do not close the dialog. It closes only through the close
        // icon, the close row or a passed check.
        setCancelable(false);
        initView();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // Both close targets dismiss straight away without sending anything.
        if (!(id == R.id.ll_close || id == R.id.iv_close)) {
            if (id == R.id.tv_save) {
                AppCompatEditText editText = this.et_id;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("et_id");
                    editText = null;
                }
                // The checks run in order: ID not empty, then name not empty, then ID exactly 18
                // characters. Any failure falls through to one shared toast, so a 17-character ID
                // and a blank name give the same message. Only the length is tested, so letters or
                // spaces in the ID pass, and a name of spaces counts as non-empty.
                if (!TextUtils.isEmpty(String.valueOf(editText.getText()))) {
                    if (!TextUtils.isEmpty(String.valueOf(this.et_name.getText()))) {
                        // 身份证号须为18位
                        if (String.valueOf(this.et_id.getText()).length() == 18) {
                            // Returning here skips the shared error toast below.
                            checkIdAndName();
                            return;
                        }
                    }
                }

                ToastUtils.show(this.mContext, "请检查姓名或身份证号");
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sends userId, ID number, name and mobile in that argument order. The text is read at click
     * time, so edits made after a failed check are picked up on the next tap. A passed check (code
     * 100) closes the dialog and notifies the listener; a refusal shows the server's message.
     */
    private void checkIdAndName() {
        ApiService apiService = this.mTopArcadeRequest;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
            apiService = null;
        }
        String str = this.userId;

        // The ID and name are read from the fields at tap time, not cached, so each tap sends the
        // current text.
        String valueOf = String.valueOf(this.et_id.getText());

        apiService.submitRealNameAuth(str, valueOf, String.valueOf(this.et_name.getText()), this.mobile, new UniversalCallback() {

            @Override
            public void onSuccess(UniversalBean universalBean) {
                Intrinsics.checkNotNullParameter(universalBean, "universalBean");
                // Any code other than 100 is ignored here, so the dialog stays open and no message
                // appears.
                if (universalBean.code == 100) {
                    // The dialog is dismissed before the listener is called.
                    dismiss();
                    if (mAuthResult != null) {
                        mAuthResult.onAuthSuccess();
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                // A transport failure is routed into onError with a fixed message, so it reaches
                // the same toast as a server refusal. The failure code is not shown to the user.
                onError(i, "认证失败，请稍后再试");
            }

            @Override
            public void onError(int i, String str) {
                ToastUtils.show(mContext, str);
            }
        });
    }
}
