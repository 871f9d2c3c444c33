/*
 * Lists the user's recharge tasks and the rule text, and lets the user claim a task's reward by
 * tapping it. onCreate must call loadLoginInfo before loadData, because loadData and claimReward
 * read the user id from loginInfo. loadData makes two independent requests: one for the task list
 * and one for the rule text, fetched with a fixed code. A successful claim shows the server's
 * message and calls loadData again, so both the list and the rule text are refetched.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MissionRewardAdapter;
import app.util.ToastUtils;
import app.util.UserSession;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.MissionRewardBean;
import com.melvilia.kangarooplanet.data.bean.UniversalBean;

import java.util.ArrayList;
import java.util.List;

import app.callback.RechargeTaskCallback;
import app.listener.OnItemClickListener;
import app.callback.UniversalCallback;

import androidx.core.content.ContextCompat;

/**
 * @Description: 任务奖励
 */
public final class MissionRewardActivity extends BaseActivity {

    public Context context;
    public RecyclerView rv;
    public AppCompatTextView tvRule;
    public MissionRewardAdapter missionRewardAdapter;
    /**
     * Replaced by each successful task-list fetch. Click positions index into it.
     */
    public List<MissionRewardBean> missionRewards = new ArrayList<>();
    public LoginInfo loginInfo;

    public final void initView() {
        rv = findViewById(R.id.rv) ;
        tvRule = findViewById(R.id.tv_rule);
        missionRewardAdapter = new MissionRewardAdapter();

        // Overriding canScrollVertically to false stops this list from scrolling vertically on its
        // own.
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(missionRewardAdapter);
        missionRewardAdapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores clicks before any task list has arrived or when it came back empty.
                if (missionRewards == null || missionRewards.isEmpty()) return;
                MissionRewardBean missionReward = missionRewards.get(position);
                claimReward(missionReward.getId());
            }
        });
    }

    public final void loadData(){
        getApiService().findRechargeTaskList(loginInfo.getUserInfo().getUserId(), new RechargeTaskCallback() {
            @Override
            public void onSuccess(List<MissionRewardBean> missionRewardBeans) {
                // Stores the returned list itself, so the click handler and the adapter refer to
                // the same data.
                missionRewards = missionRewardBeans;
                missionRewardAdapter.setRewards(missionRewardBeans);
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                ToastUtils.show(context, String.valueOf(errorMessage));
            }
        });
        // Fills the rule text. Failures in this request are silently ignored.
        getApiService().fetchAgreement("D0046", new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean universalBean) {
                tvRule.setText(String.valueOf(universalBean.getData()));
            }

            @Override
            public void onError(int statusCode, String errorMessage) {

            }

            @Override
            public void onFailure(int id) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        context = this;
        setContentLayout(R.layout.activity_mission_reward);
        setTitleText("任务奖励");
        setTitleBarStyle(1);
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));
        initView();
        // Must run before loadData, which dereferences loginInfo.
        loadLoginInfo();
        loadData();
    }

    public final void loadLoginInfo() {
        loginInfo = UserSession.getLoginInfo(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }

    public final void claimReward(String id){
        getApiService().fetchRechargeTaskReward(loginInfo.getUserInfo().getUserId(), id, new UniversalCallback() {
            @Override
            public void onSuccess(UniversalBean universalBean) {
                ToastUtils.show(context, universalBean.info);
                // Refetches so the list reflects the server's state after the claim.
                loadData();
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                ToastUtils.show(context, String.valueOf(errorMessage));
            }

            @Override
            public void onFailure(int id) {
            }
        });
    }
}
