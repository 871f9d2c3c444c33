/*
 * Hosts two tabs in a ViewPager, the followed players' moments and the fans, titled from
 * TAB_TITLES by position. The title bar's right button starts moment publishing with the moments
 * fragment as the target, and that fragment takes the result. The fragment manager can hold a
 * restored fragment instead of the one created in the field, so onClick looks for the live
 * fragment first and falls back to the field.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import java.util.ArrayList;

import app.coupon.FollowActivityFansFragment;
import app.coupon.TabFollowedFragment;
import app.util.Navigator;

/**
 * 我的动态: the moments of followed players and the player's fans, one tab each. The title bar's
 * 发布 button opens the moment publishing for the moments tab, which takes its result.
 */
public final class FollowActivity extends BaseActivity {
    /**
     * Their order matches the order in which the fragments are added to tabFragments below.
     */
    private static final String[] TAB_TITLES = {"关注动态", "粉丝"};
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * The instance created with the activity; after recreation, the fragment the manager holds may
     * be a different object.
     */
    private final TabFollowedFragment followedFragment = new TabFollowedFragment().getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_follow);
        setTitleText("我的动态");
        setRightText("发布");
        MyApplication2.getInstance().addActivity(this);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        tabLayout.addOnTabSelectedListener(new TabStyleListener());
        tabFragments.add(followedFragment);
        // Index 0 is the moments tab and index 1 is the fans tab, matching TAB_TITLES.
        tabFragments.add(new FollowActivityFansFragment().getInstance());

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // The position indexes TAB_TITLES directly, so the titles must stay as many as the
                // fragments.
                return TAB_TITLES[position];
            }
        });
        // With autoRefresh false, the tabs are not rebuilt when the adapter's data set changes.
        tabLayout.setupWithViewPager(viewPager, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right_btn) {
            TabFollowedFragment target = followedFragment;
            // Prefers the fragment the manager actually holds, for example one restored after a
            // configuration change.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TabFollowedFragment) {
                    target = (TabFollowedFragment) fragment;
                    break;
                }
            }
            // The target fragment receives the publishing result.
            Navigator.launcher.startMomentPush(target);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
