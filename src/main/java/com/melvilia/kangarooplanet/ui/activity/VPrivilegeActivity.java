/*
 * Shows the current session user's VIP standing and the list of membership privileges. onCreate
 * sets the layout, initViews finds and wires the views, then loadVipData requests the grade data.
 * A successful reply fills the adapter, stores currentVipInfo and calls bindVipInfo to draw the
 * level labels, the progress bar and the point texts. Pull-to-refresh runs the same request, and
 * whether the spinner is active decides which toast appears. Tapping the VIP tip fetches
 * explanatory text and shows it in a dialog kept in rankTipDialog.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MemberPrivilegeAdapter;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.CurrentVipInfo;
import com.melvilia.kangarooplanet.data.bean.MemberShipValue;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;
import com.melvilia.kangarooplanet.data.bean.VMemberShip;
import com.melvilia.kangarooplanet.ui.dialog.RankTipDialog;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.callback.MemberShipCallback;
import app.callback.UniversalCallback;

import app.util.RoundingDivider;
import app.util.VipLevelBackgrounds;
import app.util.ToastUtils;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

public final class VPrivilegeActivity extends BaseActivity {
    public MemberPrivilegeAdapter adapter;
    public Context context;
    public RankTipDialog rankTipDialog;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView tvCurrentLevel;
    public TextView tvCurrentValue;
    public TextView tvNextLevel;
    public TextView tvProgress;
    public TextView tvProgressTip;
    public TextView tvVipTip;

    public AppCompatImageView ivVBig;
    public List<MemberShipValue> memberShipList = new ArrayList<>();
    /**
     * Latest membership list from a successful response; stays null until the first one arrives.
     */
    public List<MemberShipValue> memberShipValues;
    public RecyclerView recyclerView;
    public AppCompatSeekBar seekbarLevel;
    /**
     * Set only in the success callback of loadVipData; bindVipInfo reads it without a null check,
     * so it must run after that assignment.
     */
    public CurrentVipInfo currentVipInfo;

    public String label = "";

    /**
     * Fills the header from currentVipInfo, with one layout for the top level and another for
     * every lower level. The large badge image is picked from the VIP level cached in UserSession,
     * not from currentVipInfo.
     */
    public final void bindVipInfo() {
        Glide.with(this.context).load(
                VipLevelBackgrounds.INSTANCE.getVipLevelBg(UserSession.getInstance(this.context).getUserInfo().getVipLevel())
        ).into(this.ivVBig);

        TextView textView = this.tvCurrentValue;
        StringBuilder s = new StringBuilder("当前积分:");
        textView.setText(s.append(currentVipInfo.getPoints()).toString());

        int MaxLevel = currentVipInfo.getMaxLevel();
        if (currentVipInfo.getLevel() == MaxLevel) {
            // Highest level reached: both labels show the current level and the bar is full
            TextView textView2 = VPrivilegeActivity.this.tvProgressTip;
            textView2.setText("已升级至最高等级");
            TextView textView8 = VPrivilegeActivity.this.tvCurrentLevel;
            StringBuilder l = new StringBuilder("VIP");
            textView8.setText(l.append(currentVipInfo.getLevel()).toString());

            TextView textView3 = VPrivilegeActivity.this.tvNextLevel;
            StringBuilder l2 = new StringBuilder("VIP");
            textView3.setText(l2.append(currentVipInfo.getLevel()).toString());

            AppCompatSeekBar appCompatSeekBar = VPrivilegeActivity.this.seekbarLevel;
            appCompatSeekBar.setProgress(100, true);

            TextView textView4 = VPrivilegeActivity.this.tvProgress;
            // With no next level the points are shown over a fixed 0, for example 5200/0.
            textView4.setText(currentVipInfo.getPoints() + "/0");
        } else {
            TextView textView9 = VPrivilegeActivity.this.tvCurrentLevel;
            StringBuilder j = new StringBuilder("VIP");
            textView9.setText(j.append(currentVipInfo.getLevel()).toString());

            TextView textView5 = VPrivilegeActivity.this.tvNextLevel;
            StringBuilder j2 = new StringBuilder("VIP");
            textView5.setText(j2.append(currentVipInfo.getLevel() + 1).toString());

            // Progress is measured inside the current level's span: with a level start of 1000, a
            // next-level threshold of 2000 and 1500 points, calcProgress gets 500 out of 1000.
            int ExpNow = currentVipInfo.getLevelStartPoints();

            int ExpMax = currentVipInfo.getNextLevelPoints();

            int ExpProgress = calcProgress(ExpNow, currentVipInfo.getPoints(), ExpMax);

            seekbarLevel.setProgress(ExpProgress, true);

            // The same example gives 500 earned in this level and a span of 1000, so the text
            // reads 500/1000 and the tip asks for 1000 - 500 = 500 more points, which equals the
            // next-level threshold minus the current points.
            int count_exp = currentVipInfo.getPoints() - ExpNow;
            int total_exp = ExpMax - ExpNow;

            TextView textView6 = VPrivilegeActivity.this.tvProgress;
            textView6.setText(count_exp + "/" + total_exp);

            TextView textView7 = VPrivilegeActivity.this.tvProgressTip;
            StringBuilder sb7 = new StringBuilder();

            sb7.append("还需要").append(total_exp - count_exp).append("积分升级至VIP").append(currentVipInfo.getLevel() + 1);

            textView7.setText(sb7.toString());
        }
    }


    /**
     * Must run after setContentLayout, because every field is looked up by id in that layout, and
     * after context is set, because the layout manager uses it. The seek bar is disabled so it
     * only displays progress and cannot be dragged.
     */
    public final void initViews() {
        this.seekbarLevel = findViewById(R.id.seekBar_Level);
        this.recyclerView = findViewById(R.id.recyclerView1);
        this.swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        this.tvProgress = findViewById(R.id.tv_progress);
        this.tvProgressTip = findViewById(R.id.tv_progress_tip);
        this.tvVipTip = findViewById(R.id.tv_vip_tip);
        this.tvNextLevel = findViewById(R.id.tv_next_level);
        this.tvCurrentLevel = findViewById(R.id.tv_current_level);
        this.tvCurrentValue = findViewById(R.id.tv_current_value);
        this.ivVBig = findViewById(R.id.iv_v_big);
        TextView textView = this.tvVipTip;
        textView.setBackground(ShapeDrawables.gradient(new int[]{Color.parseColor("#F5DEB7"), Color.WHITE}, 30.0f));

        AppCompatSeekBar iSeekbarLevel = this.seekbarLevel;
        iSeekbarLevel.setEnabled(false);

        RecyclerView iRecyclerView = this.recyclerView;
        iRecyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));

        adapter = new MemberPrivilegeAdapter();

        RecyclerView iRecyclerView1 = this.recyclerView;
        iRecyclerView1.setAdapter(this.adapter);

        SwipeRefreshLayout isSwipeRefreshLayout = this.swipeRefreshLayout;
        // A pull gesture reloads the same data; loadVipData's callbacks stop the spinner.
        isSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadVipData();
            }
        });
        TextView iTvVipTip = this.tvVipTip;
        iTvVipTip.setOnClickListener(this);
    }


    /**
     * Shared by the first load in onCreate and by pull-to-refresh; both callbacks use the views
     * and adapter set up in initViews, so initViews must have run first.
     */
    public final void loadVipData() {
        getApiService().fetchVipGrade(UserSession.getUserId(this.context), 0, 100, new MemberShipCallback() {
            @Override
            public void onFailure(int errorCode) {
                SwipeRefreshLayout iSwipeRefreshLayout2 = swipeRefreshLayout;
                // A spinning refresh layout means the request came from a pull, so the
                // refresh-specific toast is shown and the spinner stopped; the return keeps the
                // generic failure toast from also showing.
                if (iSwipeRefreshLayout2.isRefreshing()) {
                    ToastUtils.show(context, "刷新失败，请重试");
                    SwipeRefreshLayout isSwipeRefreshLayout2 = swipeRefreshLayout;
                    isSwipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                ToastUtils.show(context, "数据请求失败，请重试");
            }

            @Override
            public void onSuccess(VMemberShip vMemberShip) {
                SwipeRefreshLayout iSwipeRefreshLayout2 = swipeRefreshLayout;
                if (iSwipeRefreshLayout2.isRefreshing()) {
                    ToastUtils.show(context, "刷新成功");
                    SwipeRefreshLayout iSwipeRefreshLayout3 = swipeRefreshLayout;
                    iSwipeRefreshLayout3.setRefreshing(false);
                }
                memberShipValues = vMemberShip.getMemberShipValues();
                MemberPrivilegeAdapter iAdapter = adapter;

                // The adapter gets the list plus the VIP level cached in UserSession, not the
                // level carried in this response.
                iAdapter.setMemberShips(memberShipValues, UserSession.getInstance(context).getUserInfo().getVipLevel());

                // currentVipInfo must be assigned before bindVipInfo, which reads the field rather
                // than taking a parameter.
                CurrentVipInfo vipInfo = vMemberShip.getUserCurVipInfo();
                currentVipInfo = vipInfo;
                bindVipInfo();
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_vip_tip) {
            // The text is requested on every tap, even when the dialog already exists.
            getApiService().fetchAgreement("D0013", new UniversalCallback() {
                @Override
                public void onSuccess(UniversalBean universalBean) {
                    // The dialog is built from the first successful response and reused
                    // afterwards, so later responses only lead to show().
                    if (rankTipDialog == null) {
                        rankTipDialog = new RankTipDialog(VPrivilegeActivity.this.context).setTitleText("VIP说明").setContentText(String.valueOf(universalBean.getData()));
                    }
                    rankTipDialog.show();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    ToastUtils.show(context, "数据请求失败，请重试");
                }

                @Override
                public void onFailure(int errorCode) {
                    ToastUtils.show(context, "数据请求失败，请重试");
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication2.getInstance().addActivity(this);
        // Order matters: context is set before initViews and loadVipData use it, and the layout is
        // set before initViews looks up its views.
        context = this;

        setContentLayout(R.layout.activity_privilege);
        setTitleText("我的VIP");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        initViews();
        loadVipData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    /**
     * Returns the share of the level span covered: (points - start) and (next - start) go to
     * RoundingDivider.divide2, the result is multiplied by 100 and the int cast truncates it. The
     * middle parameter receives the current point total. If divide2 returns 0.5 for 500 and 1000,
     * the result is 50.
     */
    public final int calcProgress(int exp_now, int count_exp, int exp_max) {
        return (int) (RoundingDivider.divide2(count_exp - exp_now, exp_max - exp_now) * 100.0f);
    }
}
