/*
 * Lets the signed-in user browse personal labels in a three-column grid, preview one and save it.
 * onCreate wires the views, fills the header from the stored login info and requests the label
 * list, which becomes both the adapter's data and the list that tap positions index. A tap puts
 * the label's name and icon in the header and records it in selectedLableInfo. The title bar's
 * right button sends that selection to the server only for member type 1. On success the label
 * fields are written into loginInfo, which is then stored again as JSON.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UserLabelAdapter;

import app.net.ApiService;

import app.callback.PersonalTagCallback;
import app.listener.OnItemClickListener;
import app.callback.UniversalCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.UserInfo;
import com.melvilia.kangarooplanet.data.bean.UserLableInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;

public final class UserLableActivity extends BaseActivity {

    /**
     * Stays null until a grid item is tapped; saveLable does nothing while it is null.
     */
    public UserLableInfo selectedLableInfo;

    public RecyclerView recyclerView;
    public AppCompatTextView tvName;
    public AppCompatImageView ivLable;
    public ShapeTextView tvCommit;
    public LinearLayoutCompat llBottom;
    public UserLabelAdapter mUserLableAdapter;

    /**
     * Assigned in onCreate before any other setup, because every later method uses it for toasts,
     * Glide and session lookups.
     */
    public Context mContext;
    public LoginInfo loginInfo;

    /**
     * Starts empty, so taps cannot happen before loadLables succeeds; on failure it stays empty
     * and the grid shows nothing.
     */
    public List<UserLableInfo> lableList = new ArrayList<>();

    /**
     * Runs from onCreate and again from each onResume, so on first start it runs twice. It reloads
     * loginInfo from the session each time, and it writes the nickname and avatar into the same
     * views the label preview uses, so resuming replaces a preview while selectedLableInfo keeps
     * the earlier tap.
     */
    public final void refreshUserInfo() {
        this.loginInfo = UserSession.getLoginInfo(this.mContext);

        // Member type 1 hides the bottom bar that holds the upgrade button; any other type shows
        // it.
        if (this.loginInfo.getUserInfo().getMemberType() == 1) {
            this.llBottom.setVisibility(View.GONE);
        } else {
            this.llBottom.setVisibility(View.VISIBLE);
        }

        this.tvName.setText(this.loginInfo.getUserInfo().getNickname());

        RequestBuilder<Drawable> requestBuilderLoad = Glide.with(this.mContext).load(loginInfo.getUserInfo().getAvatar());
        requestBuilderLoad.into(this.ivLable);
    }

    public final void initView() {
        this.recyclerView = findViewById(R.id.recyclerView1);

        this.tvName = findViewById(R.id.tv_name);

        this.ivLable = findViewById(R.id.iv_lable_right_arrow);

        this.tvCommit = findViewById(R.id.tv_commit);

        this.llBottom = findViewById(R.id.ll_bottom);

        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.mUserLableAdapter = new UserLabelAdapter();

        this.recyclerView.setAdapter(this.mUserLableAdapter);
        this.mUserLableAdapter.setClickListener(new OnItemClickListener() {

            // Previews the tapped label; it is only stored when the save button is pressed.
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes lableList, which matches the adapter only because
                // loadLables gives both the same list.
                UserLableInfo lableInfo = lableList.get(position);
                tvName.setText(lableInfo.getName());
                RequestBuilder<Drawable> requestBuilderLoad = Glide.with(mContext).load(lableInfo.getIcon());
                requestBuilderLoad.into(ivLable);
                selectedLableInfo = lableInfo;
            }
        });

        // The two colours form the commit button's gradient background, drawn with a
        // 100-pixel-scale corner radius so it renders as a pill.
        int[] colors = {ContextCompat.getColor(this, R.color.yellow_f8d), ContextCompat.getColor(this, R.color.yellow_e7c)};
        this.tvCommit.setBackground(ShapeDrawables.gradient(colors, 100.0f));
        View backView = getBackView();
        backView.setOnClickListener(this);
        this.tvCommit.setOnClickListener(this);
    }

    /**
     * The request is keyed by the stored user id; success replaces the list reference rather than
     * copying into it.
     */
    public final void loadLables() {
        ApiService apiService = getApiService();
        apiService.fetchPersonalTags(UserSession.getUserId(this.mContext), new PersonalTagCallback() {

            @Override
            public void onSuccess(List<UserLableInfo> lableInfoList) {
                lableList = lableInfoList;
                mUserLableAdapter.setLabels(lableInfoList);
            }

            @Override
            public void onFailure(int code) {
                ToastUtils.show(mContext, "获取标签信息失败，请重试 " + code);
            }
        });
    }

    public final void saveLable() {
        // Both checks must pass, a selection and a non-empty id, or the method returns without a
        // request or any message.
        if (this.selectedLableInfo != null) {
            if (!TextUtils.isEmpty(selectedLableInfo.getId())) {
                ApiService apiService = getApiService();
                String userId = UserSession.getUserId(this.mContext);
                UserLableInfo userLableInfo = this.selectedLableInfo;
                // The id is the only label field sent; the rest are applied locally once the
                // server reports success.
                apiService.savePersonalTag(userId, userLableInfo.getId(), new UniversalCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // onError and onFailure show the same message with the code, and neither
                        // changes loginInfo.
                        ToastUtils.show(UserLableActivity.this.mContext, "保存失败 " + code);
                    }

                    @Override
                    public void onSuccess(UniversalBean response) {
                        ToastUtils.show(UserLableActivity.this.mContext, "保存成功");
                        // The label captured when the request was sent is cached, so a tap made
                        // while the request is in flight does not change what is stored.
                        UserInfo userInfo = UserLableActivity.this.loginInfo.getUserInfo();
                        userInfo.setLabelValue(userLableInfo.getValue());
                        userInfo.setLabelIcon(userLableInfo.getIcon());
                        userInfo.setLabelId(userLableInfo.getId());
                        userInfo.setLabelName(userLableInfo.getName());
                        // Persist the updated login info locally.
                        UserSession.saveLoginInfo(UserLableActivity.this.mContext, new Gson().toJson(UserLableActivity.this.loginInfo));
                    }

                    @Override
                    public void onFailure(int code) {
                        ToastUtils.show(UserLableActivity.this.mContext, "保存失败 " + code);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the two ids below get extra handling here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_title_right_btn) {
            // Only members (type 1) may save a label.
            if (this.loginInfo.getUserInfo().getMemberType() == 1) {
                saveLable();
                return;
            }
            ToastUtils.show(this.mContext, "开通贵族即可设置个性标签");
            return;
        }
        // Any other id, such as the back view, gets no handling beyond the base class.
        if (id != R.id.tv_commit) {
            return;
        }

        // The commit button starts the membership upgrade screen; it is reachable only when
        // refreshUserInfo left the bottom bar visible.
        Navigator.launcher.startNoble(this.mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the application; onDestroy removes it again, so the two calls
        // stay paired.
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_user_lable);
        setTitleText("用户标签");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        setTitleBarVisible(true);
        setRightText("保存");
        // Unlike the title colour above, this passes the resource id itself, not a resolved
        // colour.
        setRightTextColor(R.color.text_color3);
        this.mContext = this;
        // Views must be found before refreshUserInfo, which writes to llBottom, tvName and
        // ivLable.
        initView();
        refreshUserInfo();
        loadLables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }
}
