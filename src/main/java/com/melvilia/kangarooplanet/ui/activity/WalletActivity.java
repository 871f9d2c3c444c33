/*
 * Shows the wallet as swipeable tabs of currency fragments. onCreate adds messageListener to the
 * IM message manager, which onDestroy removes again. It builds the tab titles and reads the
 * starting tab from the intent. It then calls initViews, setupTabs and setupViewPager in that
 * order, since each uses fields the previous one set. The pager adapter serves tabFragments and
 * tabTitles by position, the tab layout is bound to the pager, and the requested tab is selected
 * last.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import app.coupon.WalletTabDollCurrencyFragment;
import app.coupon.WalletTabGameCurrencyFragment;
import app.coupon.LotteryCurrencyFragment;

import java.util.ArrayList;
import java.util.Collection;

import androidx.core.content.ContextCompat;

public final class WalletActivity extends BaseActivity {
    public ArrayList<Fragment> tabFragments;
    /**
     * Titles are matched to tabFragments by position.
     */
    public String[] tabTitles;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * When true only the doll-currency page is built; otherwise three pages are built in the same
     * order as the titles.
     */
    public boolean simpleMode;

    public int selectedTabIndex;

    /**
     * Kept in a final field so onDestroy removes the same instance that onCreate added.
     */
    public final MessageListener messageListener = new MessageListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_coupon);

        setTitleText("钱包");

        setTitleBarStyle(1);

        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color3));

        MyApplication2.getInstance().addActivity(this);

        V2TIMManager.getMessageManager().addAdvancedMsgListener(this.messageListener);

        this.tabTitles = new String[]{getString(R.string.game_recharge_reward_name), getString(R.string.game_output_reward_name), "娃娃币"};

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing selectedType key both yield 0, the first tab.
        this.selectedTabIndex = extras != null ? extras.getInt("selectedType") : 0;
        initViews();
        setupTabs();
        setupViewPager();
        // Selection happens after setupWithViewPager has created the tabs; an index past the last
        // tab makes getTabAt return null, and the default tab stays selected.
        TabLayout tabs = this.tabLayout;
        TabLayout.Tab tab = tabs.getTabAt(this.selectedTabIndex);

        if (tab != null)
            tab.select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(this.messageListener);

        // getCount treats a null tabFragments as zero pages.
        this.tabLayout = null;
        this.viewPager = null;
        this.tabFragments = null;
    }

    public final void setupTabs() {
        TabLayout tabs = this.tabLayout;
        // Added before setupWithViewPager creates the tabs, so it also sees the selection made at
        // the end of onCreate.
        tabs.addOnTabSelectedListener(new TabStyleListener());

        this.tabFragments = new ArrayList<>();

        if (this.simpleMode) {
            ArrayList<Fragment> fragments = this.tabFragments;
            fragments.add(new WalletTabDollCurrencyFragment().getInstance());
        } else {
            ArrayList<Fragment> fragments = this.tabFragments;
            fragments.add(new WalletTabGameCurrencyFragment().getInstance());

            fragments = this.tabFragments;
            fragments.add(new LotteryCurrencyFragment().getInstance());

            fragments = this.tabFragments;
            fragments.add(new WalletTabDollCurrencyFragment().getInstance());
        }
    }

    public final void initViews() {
        this.tabLayout = (TabLayout)this.findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager)this.findViewById(R.id.view_pager);
    }

    public final void setupViewPager() {
        ViewPager pager = this.viewPager;
        FragmentManager fm = this.getSupportFragmentManager();

        // The value 1 is FragmentPagerAdapter's resume-only-current-fragment behaviour: only the
        // shown page is resumed, and the others stay started.
        pager.setAdapter(new FragmentPagerAdapter(fm, 1) {
            @Override
            public int getCount() {
                // A null or empty tabFragments yields zero pages.
                Collection collection = tabFragments;
                boolean bool = true;
                if (collection != null && !collection.isEmpty())
                    bool = false;

                if (bool)
                    return 0;

                ArrayList<Fragment> arrayList = tabFragments;

                return arrayList.size();
            }


            @Override
            public Fragment getItem(int position) {
                ArrayList<Fragment> arrayList = tabFragments;

                Fragment obj = arrayList.get(position);

                return obj;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });


        TabLayout tabs = this.tabLayout;
        // autoRefresh is false, so the tabs are built once from the adapter's titles and are not
        // rebuilt on later adapter changes.
        tabs.setupWithViewPager(this.viewPager, false);
    }
}
