/*
 * Shows game-room categories as tabs over a ViewPager, with each tab holding the fragment for one
 * category. classifyTypes starts with every GameRoomCategory in declaration order. setupTabs
 * removes the categories the PrivilegeChecks lists exclude and builds tabFragments in the same
 * order. The pager adapter then reads titles from classifyTypes and pages from tabFragments by the
 * same position. onCreate selects the tab of the category whose code came in the intent extras,
 * and each onResume refreshes the stored login info with user info from the server.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.LoginInfo;
import com.melvilia.kangarooplanet.data.bean.UserInfo;

import app.coupon.TabArcadeFragment;
import app.coupon.TabCoinFragment;
import app.coupon.TabEntertainmentFragment;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;

import java.util.Arrays;

import app.model.GameRoomCategory;

import app.callback.UserInfoCallback;

import app.util.PrivilegeChecks;
import app.util.Logger;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

public final class MachineClassificationActivity extends BaseActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<Fragment> tabFragments;
    public Context mContext;
    /**
     * Category code of the tab to open; onCreate replaces it with the intent extra, which reads 0
     * when the key is absent.
     */
    public int selectedClassifyIndex = 99;
    /**
     * Starts with every category, and setupTabs removes some. Positions in what remains are tab
     * positions, so this list must stay parallel to tabFragments.
     */
    public ArrayList<GameRoomCategory> classifyTypes = (ArrayList) new ArrayList<>(Arrays.asList(GameRoomCategory.values()));
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_machine_classification);
        setTitleText("机器列表");
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));
        BaseBundle extras = this.getIntent().getExtras();
        this.selectedClassifyIndex = extras.getInt("selectedMachineClassifyEnumIndex");
        // Order matters: views are bound first, then setupTabs fills tabFragments and adds the
        // TabStyleListener, then setupViewPager builds the adapter that reads them. Tabs exist
        // only after the pager is attached, which is why tab selection comes last.
        this.prepareExtras();
        this.bindViews();
        this.setupTabs();
        this.setupViewPager();
        GameRoomCategory selectedCategory = GameRoomCategory.findByCode(this.selectedClassifyIndex);
        if (selectedCategory != null) {
            // Position in the filtered list equals the tab position; for example, with the first
            // declared category removed, the second one becomes tab 0.
            int index = this.classifyTypes.indexOf(selectedCategory);
            if (index != -1) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(index);
                if (tab != null) {
                    tab.select();
                }
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
        // Views and fragments are dropped on destroy; getCount reports 0 when tabFragments is
        // null.
        this.tabLayout = null;
        this.viewPager = null;
        this.tabFragments = null;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume");
        // Runs on every resume, including the first, so the saved login info carries the latest
        // user info.
        this.updateUserInfo();
    }
    
    public final void updateUserInfo() {
        this.getApiService().queryUserInfo(UserSession.getToken(this), new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LoginInfo loginInfo = UserSession.getLoginInfo(MachineClassificationActivity.this);
                // Only the user-info part is replaced; the rest of the stored login info is kept,
                // and the whole object is saved back as Gson JSON.
                loginInfo.setUserInfo(userInfo);
                UserSession.saveLoginInfo(MachineClassificationActivity.this, new Gson().toJson(loginInfo));
            }
            
            // Failure leaves the saved login info as it was.
            @Override
            public void onFailure(int errCode) {
            }
        });
    }
    
    public final void setupTabs() {
        this.tabLayout.addOnTabSelectedListener(new TabStyleListener());
        this.tabFragments = new ArrayList<>();
        PrivilegeChecks.Companion privilegeChecks = PrivilegeChecks.Companion;
        
        if (privilegeChecks.isInFirstList(this.mContext)) {
            this.classifyTypes.remove(GameRoomCategory.Arcade);
        }
        
        if (privilegeChecks.isInSecondList(this.mContext)) {
            this.classifyTypes.remove(GameRoomCategory.Coin);
        }
        
        if (privilegeChecks.isInThirdList(this.mContext)) {
            this.classifyTypes.remove(GameRoomCategory.Entertainment);
        }
        
        // Each category left in the list must add exactly one fragment here, because getItem and
        // getPageTitle share positions.
        for (GameRoomCategory category : this.classifyTypes) {
            int code = category.getCode();
            if (code == GameRoomCategory.Arcade.getCode()) {
                this.tabFragments.add(new TabArcadeFragment().getInstance());
            } else if (code == GameRoomCategory.Coin.getCode()) {
                this.tabFragments.add(new TabCoinFragment().getInstance());
            } else if (code == GameRoomCategory.Entertainment.getCode()) {
                this.tabFragments.add(new TabEntertainmentFragment().getCachedFragment());
            }
        }
    }
    
    public final void bindViews() {
        this.tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
    }
    
    public final void setupViewPager() {
        ViewPager pager = this.viewPager;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Behavior 1 keeps only the current page's fragment resumed.
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager, 1) {
            @Override
            public int getCount() {
                Collection<Fragment> fragments = MachineClassificationActivity.this.tabFragments;
                if (fragments == null || fragments.isEmpty()) {
                    return 0;
                }
                return MachineClassificationActivity.this.tabFragments.size();
            }
            
            @Override
            public CharSequence getPageTitle(int position) {
                return MachineClassificationActivity.this.classifyTypes.get(position).getTitle();
            }
            
            @Override
            public Fragment getItem(int position) {
                return MachineClassificationActivity.this.tabFragments.get(position);
            }
        });
        // Tabs are rebuilt from the adapter, taking their titles from getPageTitle; false turns
        // off automatic refresh when the adapter changes.
        this.tabLayout.setupWithViewPager(this.viewPager, false);
    }
    
    /**
     * Called in onCreate before views are bound; its body is empty.
     */
    public final void prepareExtras() {
    }
}
