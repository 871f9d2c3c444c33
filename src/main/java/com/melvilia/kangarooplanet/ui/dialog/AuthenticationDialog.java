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

/**
 * Collects a name and an 18-character ID number and sends them with the mobile and userId passed
 * to the constructor.
 */
public final class AuthenticationDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AuthResult mAuthResult;
    private ApiService mTopArcadeRequest;
    private String mobile;
    private String userId;

    /**
     * All three arguments must be non-null. The dialog's own context is kept for colors and
     * toasts.
     */
    public AuthenticationDialog(Context context, String mobile, String userId) {
        super(context, R.style.dialog_default_style);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        this.mContext = context2;
        this.mobile = mobile;
        this.userId = userId;
    }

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

        View findViewById = findViewById(R.id.ll_content);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ll_content)");
        this.llContent = (LinearLayoutCompat) findViewById;
        View findViewById2 = findViewById(R.id.iv_close);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_close)");
        this.ivClose = (AppCompatImageView) findViewById2;
        View findViewById3 = findViewById(R.id.ll_close);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.ll_close)");
        this.ll_close = (LinearLayoutCompat) findViewById3;
        View findViewById4 = findViewById(R.id.et_name);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.et_name)");
        this.et_name = (AppCompatEditText) findViewById4;
        View findViewById5 = findViewById(R.id.et_id);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(R.id.et_id)");
        this.et_id = (AppCompatEditText) findViewById5;
        View findViewById6 = findViewById(R.id.tv_save);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(R.id.tv_save)");
        this.tv_save = (ShapeTextViewDarkColor) findViewById6;
        View linearLayoutCompat = null;
        LinearLayoutCompat linearLayoutCompat2 = this.llContent;
        if (linearLayoutCompat2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("llContent");
            linearLayoutCompat2 = null;
        }
        linearLayoutCompat2.setBackground(ShapeDrawables.solid(Color.WHITE, 50.0f));
        ShapeTextViewDarkColor shapeTextViewDarkColor = this.tv_save;
        if (shapeTextViewDarkColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_save");
            shapeTextViewDarkColor = null;
        }
        Context mContext = this.mContext;
        shapeTextViewDarkColor.setBackground(ShapeDrawables.solid(mContext.getColor(R.color.grey_f0), 100.0f));
        AppCompatEditText editText2 = this.et_id;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_id");
            editText2 = null;
        }
        // Both gradient stops are white, so the fill is flat white, with a stroke of width 1 in
        // text_color9.
        editText2.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{Color.WHITE, Color.WHITE}, 50.0f, 1, mContext.getColor(R.color.text_color9)));
        AppCompatEditText editText3 = this.et_name;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_name");
            editText3 = null;
        }
        editText3.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{Color.WHITE, Color.WHITE}, 50.0f, 1, mContext.getColor(R.color.text_color9)));

        AppCompatImageView appCompatImageView = this.ivClose;
        if (appCompatImageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ivClose");
            appCompatImageView = null;
        }
        appCompatImageView.setOnClickListener(this);
        LinearLayoutCompat linearLayoutCompat3 = this.ll_close;
        if (linearLayoutCompat3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ll_close");
            linearLayoutCompat3 = null;
        }

        linearLayoutCompat3.setOnClickListener(this);
        ShapeTextViewDarkColor shapeTextViewDarkColor2 = this.tv_save;
        if (shapeTextViewDarkColor2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tv_save");
        } else {
            linearLayoutCompat = shapeTextViewDarkColor2;
        }
        // This View variable is reused to hold tv_save, so the save button gets the same listener
        // as the close targets.
        linearLayoutCompat.setOnClickListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ApiService is fetched here and not in the constructor. checkIdAndName therefore
        // needs onCreate to have run, which holds because tv_save only exists after it does.
        ApiService sharedInstance = ApiService.getInstance(this.mContext);
        Intrinsics.checkNotNullExpressionValue(sharedInstance, "sharedInstance(mContext)");
        this.mTopArcadeRequest = sharedInstance;
        setContentView(R.layout.dialog_authentication);
        // Back presses and outside touches do not close the dialog. Only the close targets call
        // dismiss().
        setCancelable(false);
        initView();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // Close ids dismiss, tv_save validates the input, and any other id is ignored.
        if (!(id == R.id.ll_close || id == R.id.iv_close)) {
            if (id == R.id.tv_save) {
                AppCompatEditText editText = this.et_id;
                if (editText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("et_id");
                    editText = null;
                }
                // Every check must pass before a request is sent: ID not empty, name not empty,
                // and ID exactly 18 characters. Any failure falls through to a single toast.
                // Example: a 17-character ID shows the toast.
                if (!TextUtils.isEmpty(String.valueOf(editText.getText()))) {
                    AppCompatEditText editText2 = this.et_name;
                    if (editText2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("et_name");
                        editText2 = null;
                    }
                    if (!TextUtils.isEmpty(String.valueOf(editText2.getText()))) {
                        AppCompatEditText editText3 = this.et_id;
                        if (editText3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("et_id");
                            editText3 = null;
                        }
                        // 身份证号须为18位
                        if (String.valueOf(editText3.getText()).length() == 18) {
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
        AppCompatEditText appCompatEditText = null;
        if (apiService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopArcadeRequest");
            apiService = null;
        }
        String str = this.userId;

        AppCompatEditText appCompatEditText2 = this.et_id;
        if (appCompatEditText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_id");
            appCompatEditText2 = null;
        }

        String valueOf = String.valueOf(appCompatEditText2.getText());

        AppCompatEditText appCompatEditText3 = this.et_name;
        if (appCompatEditText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("et_name");
        } else {
            appCompatEditText = appCompatEditText3;
        }
        apiService.submitRealNameAuth(str, valueOf, String.valueOf(appCompatEditText.getText()), this.mobile, new UniversalCallback() {

            @Override
            public void onSuccess(UniversalBean universalBean) {
                Intrinsics.checkNotNullParameter(universalBean, "universalBean");
                if (universalBean.code == 100) {
                    dismiss();
                    if (mAuthResult != null) {
                        mAuthResult.onAuthSuccess();
                    }
                }
            }

            @Override
            public void onFailure(int i) {
                // Resolves to this callback's own onError, passing the failure code and a fixed
                // message.
                onError(i, "认证失败，请稍后再试");
            }

            @Override
            public void onError(int i, String str) {
                ToastUtils.show(mContext, str);
            }
        });
    }
}
