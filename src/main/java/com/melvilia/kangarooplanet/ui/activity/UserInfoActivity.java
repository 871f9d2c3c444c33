/*
 * Shows the signed-in user's profile: avatar, nickname, user code, signature and a masked mobile
 * number. It also lets the user edit the nickname, signature and avatar. refreshUserInfo reads the
 * login data from UserSession on every resume and fills the views. Nickname and signature edits
 * arrive through the EditUserInfoDialog listener. An avatar change needs camera permission, then a
 * picture pick, then an upload. Each edit calls updateUserInfo with the shared params map and a
 * type code, and UpdateUserInfoCallback applies the result to the views and mLoginInfo and saves
 * it back to UserSession.
 */
package com.melvilia.kangarooplanet.ui.activity;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UploadPicture;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureBean;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureSelector;
import com.melvilia.kangarooplanet.ui.activity.picture.PictureStorage;
import com.melvilia.kangarooplanet.ui.dialog.EditUserInfoDialog;

import constant.UploadType;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import kotlin.text.StringsKt;

import listener.EditUserInfoListener;
import app.callback.UploadCallback;
import app.callback.ActionCallback;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import app.util.BitmapUtils;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 个人信息界面
 */
public final class UserInfoActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before initView runs; toasts, Glide and the permission
     * request all use it.
     */
    public Context mContext;
    public RelativeLayout rlSign, rlName, rlMobile, rlUserIcon;
    public AppCompatImageView ivUserIcon;
    public AppCompatTextView tvName, tvCode, tvSign, tvMobile;
    public LoginInfo mLoginInfo;
    /**
     * Request body shared by every edit: it is cleared and refilled with userId plus exactly one
     * changed field before each updateUserInfo call, so fields from an earlier edit never reach a
     * later request.
     */
    public HashMap<String, Serializable> params = new HashMap<>();
    /**
     * Filled from the upload result before the avatar request is sent; the callback reads it for
     * types 2 and 3.
     */
    public String imageUrl = "";  // 上传图片的网络地址
    /**
     * Holds the new nickname or signature until the server answers, because the callback only
     * receives a UniversalBean; it is reset to "" after either outcome.
     */
    public String dialogEditedContent;  // 对话框修改后的值
    public EditUserInfoDialog editUserInfoDialog;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public final int cameraRequestCode = 4;
    public final int otherRequestCode = 22;

    public final void initView() {
        rlSign = findViewById(R.id.rl_sign);
        rlName = findViewById(R.id.rl_name);
        rlUserIcon = findViewById(R.id.rl_user_icon);
        ivUserIcon = findViewById(R.id.iv_user_icon);
        tvName = findViewById(R.id.tv_name);
        tvCode = findViewById(R.id.tv_code);
        tvSign = findViewById(R.id.tv_sign);
        rlMobile = findViewById(R.id.rl_mobile);
        tvMobile = findViewById(R.id.tv_mobile);
        // One dialog is built here and reused; onClick sets its type before each show so it
        // reports through the matching listener method.
        EditUserInfoDialog editUserInfoDialog = new EditUserInfoDialog(this);
        this.editUserInfoDialog = editUserInfoDialog;
        editUserInfoDialog.setEditUserInfoDialog(new EditUserInfoListener() {
            @Override
            public void onNicknameChanged(String data) {
                params.clear();
                // mLoginInfo is already loaded here, because refreshUserInfo runs in onResume
                // before any click can open the dialog.
                params.put("userId", mLoginInfo.getUserInfo().getUserId());
                params.put("nickName", data);
                dialogEditedContent = data;
                // Type 0 makes the callback update tvName and the stored nickname.
                updateUserInfo(params, 0);
            }

            @Override
            public void onSignatureChanged(String data) {
                params.clear();
                params.put("userId", mLoginInfo.getUserInfo().getUserId());
                params.put("userSign", data);
                dialogEditedContent = data;
                // Type 1 makes the callback update tvSign and the stored signature.
                updateUserInfo(params, 1);
            }
        });
        // These three rows and the label row react to clicks; rlMobile gets no listener. The loop
        // bound 3 must match the array length.
        RelativeLayout[] relativeLayoutArr = {this.rlSign, this.rlName, this.rlUserIcon};
        for (int i = 0; i < 3; i++) {
            relativeLayoutArr[i].setOnClickListener(this);
        }
        findViewById(R.id.rl_lable).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 21 is the request code that selectUserIcon gives PictureSelector; other request codes
        // and a null intent are ignored.
        if (requestCode == 21 && intent != null) {
            PictureBean pictureBean = (PictureBean) intent.getParcelableExtra("picture_result");
            if (pictureBean != null) {
                // The file built from the picked path is what gets uploaded; the Uri is only
                // handed to BitmapUtils.
                File file = new File(pictureBean.getPath());
                BitmapUtils.getBitmapFromUri(mContext, pictureBean.getUri());
                getApiService().uploadImage(UploadType.HEAD_PORTRAIT.getValue(), file, new UploadCallback() {
                    @Override
                    public void onSuccess(UploadPicture uploadPicture) {
                        // A null upload result ends silently, with no toast and no profile
                        // request.
                        if (uploadPicture == null) return;
                        imageUrl = uploadPicture.getUrl();
                        params.clear();
                        params.put("userId", mLoginInfo.getUserInfo().getUserId());
                        params.put("userImg", uploadPicture.getUrl());
                        // Type 2 makes the callback reload the avatar from imageUrl and store it.
                        updateUserInfo(params, 2);
                    }

                    @Override
                    public void onFailure(int i) {
                        ToastUtils.show(mContext, "图片上传失败，请重新上传");
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; then R.id.titlbarback closes the screen, and ids
        // without a case do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_name:
                editUserInfoDialog.setType(0);
                editUserInfoDialog.show();
                return;
            case R.id.rl_sign:
                editUserInfoDialog.setType(1);
                editUserInfoDialog.show();
                return;
            case R.id.rl_user_icon:
                selectUserIcon();
                return;
            case R.id.rl_lable:
                Navigator.launcher.startActivity(this, UserLableActivity.class);
                return;
            case R.id.titlbarback:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the application's activity list here and removed again in onDestroy.
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_user_info);
        setTitleText("个人信息");
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        mContext = this;
        // initView runs after setContentLayout, so findViewById can find the rows.
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
        // Removes cached pictures from the picker when the screen goes away.
        PictureStorage.clearCache(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes values saved by UpdateUserInfoCallback, or by other
        // screens, show up here.
        refreshUserInfo();
    }

    // 未授予相机权限时先申请，否则打开图片选择
    public final void selectUserIcon() {
        Context context = mContext;
        // A result other than 0 (PERMISSION_GRANTED) asks for the camera permission first;
        // otherwise the picker opens at once.
        if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != 0) {
            Context context2 = mContext;
            // The cast holds because mContext is this activity.
            ActivityCompat.requestPermissions((Activity) context2, new String[]{"android.permission.CAMERA"}, cameraRequestCode);
        } else {
            PictureSelector.create(this, 21).start(true, 0, 0, 1, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant calls selectUserIcon again, which now opens the picker; a denial or an
        // empty result array leaves the screen unchanged.
        if (requestCode == cameraRequestCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectUserIcon();
        }
    }

    public final void refreshUserInfo() {
        LoginInfo loginInfo = UserSession.getLoginInfo(this);
        mLoginInfo = loginInfo;
        RequestBuilder<Drawable> apply = Glide.with(this).load(mLoginInfo.getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()));
        AppCompatImageView appCompatImageView = ivUserIcon;
        apply.into(appCompatImageView);
        AppCompatTextView appCompatTextView = tvName;
        appCompatTextView.setText(mLoginInfo.getUserInfo().getNickname());
        AppCompatTextView appCompatTextView2 = tvCode;
        appCompatTextView2.setText(String.valueOf(mLoginInfo.getUserInfo().getUserCode()));
        AppCompatTextView appCompatTextView3 = tvSign;
        // A null or empty signature shows the placeholder prompt in its place.
        appCompatTextView3.setText((mLoginInfo.getUserInfo().getSignature() == null || "".equals(mLoginInfo.getUserInfo().getSignature())) ? "快来设置个性签名吧~" : String.valueOf(mLoginInfo.getUserInfo().getSignature()));
        // With no mobile number the row is hidden, and the early return skips the masking below.
        if (TextUtils.isEmpty(mLoginInfo.getUserInfo().getMobile())) {
            RelativeLayout relativeLayout = rlMobile;
            relativeLayout.setVisibility(View.GONE);
            return;
        }
        rlMobile.setVisibility(View.VISIBLE);
        AppCompatTextView appCompatTextView4 = tvMobile;
        String mobile = mLoginInfo.getUserInfo().getMobile();
        // Characters 3 to 6 are masked, so "13812345678" shows as "138****5678"; the number needs
        // at least 7 characters for replaceRange.
        appCompatTextView4.setText(StringsKt.replaceRange(mobile, 3, 7, "****").toString());
    }

    /**
     * Carries the edit's type code (0 nickname, 1 signature, 2 avatar with image reload, 3 avatar
     * stored only), so one callback class serves every field.
     */
    final class UpdateUserInfoCallback implements ActionCallback {

        final int type;

        UpdateUserInfoCallback(int i) {
            this.type = i;
        }

        @Override
        public void onSuccess(UniversalBean universalBean) {
            Context context = mContext;
            // The server's info text is shown whatever the code is.
            ToastUtils.show(context, universalBean.info);
            // Only code 100 counts as success; the dialog value or imageUrl is then copied into
            // the view and into mLoginInfo.
            if (100 == universalBean.getCode()) {
                int i = this.type;
                if (i == 0) {
                    AppCompatTextView appCompatTextView = tvName;
                    appCompatTextView.setText(dialogEditedContent);
                    mLoginInfo.getUserInfo().setNickname(dialogEditedContent);
                } else if (1 == i) {
                    AppCompatTextView appCompatTextView2 = tvSign;
                    appCompatTextView2.setText(dialogEditedContent);
                    mLoginInfo.getUserInfo().setSignature(dialogEditedContent);
                } else if (2 == i) {
                    Context context2 = mContext;
                    RequestBuilder<Drawable> apply = Glide.with(context2).load(imageUrl).apply(RequestOptions.bitmapTransform(new CircleCrop()));
                    AppCompatImageView appCompatImageView = ivUserIcon;
                    apply.into(appCompatImageView);
                    mLoginInfo.getUserInfo().setAvatar(imageUrl);
                } else if (3 == i) {
                    mLoginInfo.getUserInfo().setAvatar(imageUrl);
                }
                Context context3 = mContext;
                Gson gson = new Gson();
                // The whole login record is written back as JSON, so the next refreshUserInfo
                // reads the edited value.
                UserSession.saveLoginInfo(context3, gson.toJson(mLoginInfo));
            } else {
                Context context4 = mContext;
                // Any other code is shown to the user together with a retry message, and nothing
                // is saved.
                ToastUtils.show(context4, "修改失败请重试 " + universalBean.code);
            }
            dialogEditedContent = "";
        }

        @Override
        public void onFailure(int i) {
            dialogEditedContent = "";
            Context context = mContext;
            ToastUtils.show(context, "修改失败请重试 " + i);
        }
    }

    public final void updateUserInfo(HashMap<String, Serializable> hashMap, int i) {
        // A new callback per request keeps its own type, and params is sent as it stands at this
        // moment.
        getApiService().editUserInfo(hashMap, new UpdateUserInfoCallback(i));
    }

}
