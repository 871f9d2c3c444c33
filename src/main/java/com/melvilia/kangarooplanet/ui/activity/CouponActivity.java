/*
 * Builds three tab fragments, pairs them with the labels of CardType.all() through a pager
 * adapter, and links the TabLayout to the ViewPager. Position indexes both the fragment list and
 * the CardType array, so their orders must match. The intent's selectedType picks the starting tab
 * by position.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import java.util.ArrayList;

import app.coupon.CouponTabCharterCardFragment;
import app.coupon.CouponTabCouponFragment;
import app.coupon.CouponTabLockCardFragment;
import app.model.CardType;

/**
 * The player's coupons, charter cards and lock cards, one tab each in CardType order. The extra
 * "selectedType" (a CardType code) picks the tab shown first.
 */
public final class CouponActivity extends BaseActivity {
    private final ArrayList<Fragment> tabFragments = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_coupon);
        setTitleText("卡券");
        MyApplication2.getInstance().addActivity(this);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager);
        // Added before the tabs exist, so it is in place for every later selection, including the
        // one made below.
        tabLayout.addOnTabSelectedListener(new TabStyleListener());
        tabFragments.add(new CouponTabCouponFragment().getInstance());
        tabFragments.add(new CouponTabCharterCardFragment().getInstance());
        tabFragments.add(new CouponTabLockCardFragment().getInstance());

        final CardType[] types = CardType.all();
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return types[position].label;
            }
        });
        // autoRefresh false: the tabs are made once from the adapter and are not rebuilt if its
        // data changes.
        tabLayout.setupWithViewPager(viewPager, false);

        // The code is used as a tab index. A value outside the tabs gives null, and the first tab
        // stays selected.
        TabLayout.Tab tab = tabLayout.getTabAt(getIntent().getIntExtra("selectedType", 0));
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
