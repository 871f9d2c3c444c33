/*
 * Settings screen that shows the app version and routes taps on its rows to the update check,
 * account, privacy, about and protocol pages, and offers a logout dialog. onCreate builds the
 * views before loading data, because initData writes into those views and reads the stored login
 * info. The two music switches start from the saved user info. Toggling one sends an edit request
 * through saveSetting. Only a reply code of 100 writes the new flag into the cached LoginInfo and
 * saves it again as JSON.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.tauth.Tencent;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.ui.dialog.LogoutDialog;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.callback.ActionCallback;
import callback.DialogButtonClickListener;
import androidx.core.content.ContextCompat;
import app.util.AppUpdater;
import app.util.DeviceUtil;
import app.util.Navigator;
import app.util.ThrottleState;
import app.util.ToastUtils;
import app.util.UserSession;

import java.io.Serializable;
import java.util.HashMap;

public final class SettingActivity extends BaseActivity {
    private TextView mVersionTxt;
    private RelativeLayout mRlCheckUpdate;
    private AppUpdater mUpdateManager;
    private RelativeLayout mRlRemoveAccount;
    private RelativeLayout mRlAboutUs;
    private RelativeLayout mRlCancelAccount;
    private RelativeLayout mRlProtocol;
    private RelativeLayout mRlPolicy;
    private RelativeLayout mRlGameDescription;
    private AppCompatTextView mLogoutButton;
    private LogoutDialog mLogoutDialog;
    private RelativeLayout mRlAccount;

    private Switch mSwitchButtonMusic;
    private Switch mSwitchBackgroundMusic;
    /**
     * Request body shared by both switch listeners; each listener clears it before filling it, so
     * a key from the other switch is never sent along.
     */
    private final HashMap<String, Serializable> params = new HashMap<>();
    /**
     * Loaded in initData; the switch listeners read the user id and code from it, and saveSetting
     * changes it after a successful edit.
     */
    private LoginInfo mLoginInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the application's activity list; onDestroy removes it again.
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_setting);
        setTitleText("设置");
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        // initViews must run first, since initData writes into mVersionTxt and the switches that
        // initViews looks up.
        initViews();
        initData();
    }

    @Override
    public void onClick(View v) {
        // Drops the click when ThrottleState reports it falls within the 500 ms interval, so a
        // quick double tap does not open two dialogs or pages.
        if (ThrottleState.Companion.isWithinInterval(500L)) return;

        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_logout:
                // 设置退出按钮的事件处理逻辑
                mLogoutDialog = new LogoutDialog(this);
                // Runs only when the dialog button is pressed: it clears the stored session and
                // token, may call the QQ SDK logout depending on isSessionValid, then logs out of
                // Tencent IM with LogoutCallback receiving the result.
                mLogoutDialog.setDialogButtonOnclickListener(new DialogButtonClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserSession.clearSession(SettingActivity.this);
                        UserSession.saveToken(SettingActivity.this, "");

                        // QQ登录注销
                        Tencent tencent = Tencent.createInstance("QQ_APP_ID", SettingActivity.this);
                        if (!tencent.isSessionValid()) {
                            tencent.logout(SettingActivity.this);
                        }

                        // 腾讯IM注销
                        V2TIMManager.getInstance().logout(new LogoutCallback(SettingActivity.this));
                    }
                });
                mLogoutDialog.show();
                break;

            case R.id.rl_check_update:
                // mUpdateManager is created in initData, so this case depends on initData having
                // run in onCreate.
                mUpdateManager.checkUpdate(true, "2");
                break;

            case R.id.rl_remove_account:
                // 注销账号
                Navigator.launcher.startRemoveAccount(this);
                break;

            case R.id.rl_cancel_account:
                // 隐私设置
                Navigator.launcher.startActivity(this, PrivacySettingActivity.class);
                break;

            case R.id.rl_about_us:
                Navigator.launcher.startAboutUs(this);
                break;

            case R.id.rl_protocol:
                // 用户协议
                Navigator.launcher.startProtocol(this, "XY0021");
                break;

            case R.id.rl_policy:
                // 隐私政策
                Navigator.launcher.startProtocol(this, "XY0020");
                break;

            case R.id.rl_game_description:
                // 玩法介绍
                Navigator.launcher.startProtocol(this, "DS0001");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the application's list does not keep a destroyed
        // screen.
        MyApplication2.getInstance().removeActivity(this);
    }

    public final void initData() {
        mVersionTxt.setText(DeviceUtil.getVersionName(this));
        mUpdateManager = new AppUpdater(this);
        // getUserInfo() is used right away below, so this expects a logged-in user whose user info
        // was saved.
        mLoginInfo = UserSession.getLoginInfo(this);

        // 初始化开关状态

        mSwitchButtonMusic.setChecked(0 != mLoginInfo.getUserInfo().getGameMusic());
        // Game music counts as on for any nonzero value, but background music only for exactly 1;
        // stored values of 2 and 2 check the first switch and leave the second unchecked. The
        // listeners are attached only after this, so these setChecked calls send no request.
        mSwitchBackgroundMusic.setChecked(1 == mLoginInfo.getUserInfo().getBackgroundMusic());

        // 设置开关监听事件
        mSwitchButtonMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Type 1 tells saveSetting to update gameMusic; switching on sends userGameMusic "1",
            // switching off sends "0".
            params.clear();
            params.put("userId", mLoginInfo.getUserInfo().getUserId());
            params.put("userCode", mLoginInfo.getUserInfo().getUserCode());
            params.put("userGameMusic", isChecked ? "1" : "0");
            saveSetting(params, 1, isChecked);
        });

        // Type 0 makes saveSetting update backgroundMusic, with userBackgroundMusic carrying "1"
        // or "0".
        mSwitchBackgroundMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            params.clear();
            params.put("userId", mLoginInfo.getUserInfo().getUserId());
            params.put("userCode", mLoginInfo.getUserInfo().getUserCode());
            params.put("userBackgroundMusic", isChecked ? "1" : "0");
            saveSetting(params, 0, isChecked);
        });

    }

    public final void initViews() {
        mVersionTxt = findViewById(R.id.tv_version_name);

        mLogoutButton = findViewById(R.id.tv_logout);
        mLogoutButton.setBackground(ShapeDrawables.gradient(new int[]{ContextCompat.getColor(this, R.color.main_purple), ContextCompat.getColor(this, R.color.main_purple)}, 100.0F));

        mRlCheckUpdate = findViewById(R.id.rl_check_update);
        mRlRemoveAccount = findViewById(R.id.rl_remove_account);
        mRlAboutUs = findViewById(R.id.rl_about_us);
        mRlCancelAccount = findViewById(R.id.rl_cancel_account);

        mSwitchButtonMusic = findViewById(R.id.switch_button_music);
        mSwitchBackgroundMusic = findViewById(R.id.switch_background_music);

        mRlGameDescription = findViewById(R.id.rl_game_description);
        mRlProtocol = findViewById(R.id.rl_protocol);
        mRlPolicy = findViewById(R.id.rl_policy);

        mRlAccount = findViewById(R.id.rl_account);
        // This row has its own listener, so it skips the 500 ms throttle and the switch in
        // onClick.
        mRlAccount.setOnClickListener(v -> Navigator.launcher.startAccount(this));

        // Every row handled by onClick must be listed here; a view left out never reaches its case
        // there.
        View[] views = new View[]{
                mRlCancelAccount,
                mRlAboutUs,
                mRlCheckUpdate,
                mLogoutButton,
                mRlRemoveAccount,
                mRlProtocol,
                mRlPolicy,
                mRlGameDescription,
        };

        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Sends params to editUserInfo and always shows the server's info message. Only code 100
     * counts as success: type 1 stores isChecked as gameMusic (1 or 0), type 0 stores it as
     * backgroundMusic, and the whole LoginInfo is then serialized with Gson and saved so the next
     * initData reads the new value. For any other code or a failed call, the switch stays where
     * the user moved it and only a retry toast with the code appears.
     */
    public final void saveSetting(HashMap<String, Serializable> params, int type, boolean isChecked) {
        getApiService().editUserInfo(params, new ActionCallback() {
            @Override
            public void onSuccess(UniversalBean model) {
                ToastUtils.show(SettingActivity.this, model.info);
                if (100 == model.getCode()) {
                    if (1 == type) {
                        mLoginInfo.getUserInfo().setGameMusic(isChecked ? 1 : 0);
                        UserSession.saveLoginInfo(SettingActivity.this, new Gson().toJson(mLoginInfo));
                    } else if (0 == type) {
                        mLoginInfo.getUserInfo().setBackgroundMusic(isChecked ? 1 : 0);
                        UserSession.saveLoginInfo(SettingActivity.this, new Gson().toJson(mLoginInfo));
                    }
                } else {
                    ToastUtils.show(SettingActivity.this, "修改失败请重试 " + model.code);
                }
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(SettingActivity.this, "修改失败请重试 " + code);
            }
        });
    }
}
