/*
 * Builds one tab view for each MainTab entry and switches between their pages by hiding and
 * showing fragments in one container, so each page is made once and then kept. The arrays tabs,
 * pages and tabViews share one index, and selected holds the shown index, or -1 before the first
 * pick. onCreate fills the bar, reuses any page the fragment manager already holds under the tab's
 * name, then selects index 0. switchToHome and switchToRecharge go through the same select. The IM
 * listener is added in onCreate and removed in onDestroy.
 */
package com.melvilia.kangarooplanet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.fragment.HomeFragment;
import com.melvilia.kangarooplanet.ui.fragment.RankFragment;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.Arrays;

import app.coupon.MineFragment;
import app.coupon.WalletTabGameCurrencyFragment;
import app.model.MainTab;
import app.util.Navigator;

/**
 * The main screen: the pages of MainTab (home, recharge, rank, mine) above a tab bar that shows
 * each tab's selected or unselected icon, and its label in the tab's colour while selected. A kick
 * or an expired log-in from the IM SDK opens the log-in screen with the force-quit notice.
 */
public class MainActivity2 extends AppCompatActivity {
    private final MainTab[] tabs = MainTab.all();
    private final Fragment[] pages = new Fragment[tabs.length];
    private final View[] tabViews = new View[tabs.length];
    /**
     * -1 means no page is shown yet, which select treats as the first pick.
     */
    private int selected = -1;
    private final V2TIMSDKListener imSdkListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            // A kick and an expired signature lead to the same log-in call.
            Navigator.launcher.startLoginActivity(MainActivity2.this, true, true);
        }

        @Override
        public void onUserSigExpired() {
            Navigator.launcher.startLoginActivity(MainActivity2.this, true, true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the action bar only if the theme supplied one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.activity_main2);
        // The activity stays in the application's open-activity list until onDestroy removes it,
        // so exit() can finish it.
        MyApplication2.getInstance().addActivity(this);
        V2TIMManager.getInstance().addIMSDKListener(imSdkListener);
        ViewGroup bar = findViewById(R.id.ll_main_tabs);
        for (int i = 0; i < tabs.length; i++) {
            View tab = getLayoutInflater().inflate(R.layout.item_main_tab, bar, false);
            ((TextView) tab.findViewById(R.id.tv_tab_label)).setText(tabs[i].getLabel());
            // A copy of i for the lambda, which can only capture an effectively final local.
            int index = i;
            tab.setOnClickListener(v -> select(index));
            bar.addView(tab);
            tabViews[i] = tab;
            // After a re-creation the manager may already hold this page under its tag, and
            // reusing it avoids adding a second copy.
            pages[i] = getSupportFragmentManager().findFragmentByTag(tabs[i].name());
        }
        select(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        V2TIMManager.getInstance().removeIMSDKListener(imSdkListener);
        MyApplication2.getInstance().removeActivity(this);
    }

    public void switchToHome() {
        select(0);
    }

    public void switchToRecharge() {
        // Finds the Recharge position in tabs, so it follows whatever order MainTab.all() gives.
        select(Arrays.asList(tabs).indexOf(MainTab.Recharge));
    }

    /**
     * Any tab not listed, Home included, falls through to HomeFragment.
     */
    private Fragment createPage(MainTab tab) {
        switch (tab) {
            case Recharge:
                return new WalletTabGameCurrencyFragment();
            case Rank:
                return new RankFragment();
            case Mine:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    private void select(int index) {
        // Picking the tab that is already shown does nothing, and no transaction is committed.
        if (index == selected) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On later picks, only the one page shown before needs hiding.
        if (selected >= 0) {
            transaction.hide(pages[selected]);
        } else {
            // On the first pick no page is marked shown, but pages restored in onCreate may all be
            // attached and visible, so every one except the target is hidden.
            for (int i = 0; i < pages.length; i++) {
                if (pages[i] != null && i != index) {
                    transaction.hide(pages[i]);
                }
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(tabs[index]);
            // The tab name is the tag, which onCreate's findFragmentByTag looks for after a
            // re-creation.
            transaction.add(R.id.fl_main_content, pages[index], tabs[index].name());
            if (selected >= 0) {
                // Added hidden, then shown: a page picked from the tab bar hears it is shown through
                // onHiddenChanged, as on every later pick (the Mine tab loads the user there).
                transaction.hide(pages[index]).commitNow();
                // A fresh transaction is needed because the previous one has already been
                // committed.
                transaction = getSupportFragmentManager().beginTransaction().show(pages[index]);
            }
        } else {
            transaction.show(pages[index]);
        }
        // commitNow applies the change at once, so the pages match selected before the tab bar is
        // repainted.
        transaction.commitNow();
        selected = index;
        // Every tab is repainted. Going from 0 to 2, for example, tab 0 drops to its unselected
        // icon and gray text, tab 2 gets its icon and colour, and the other tabs are set again
        // unchanged.
        for (int i = 0; i < tabs.length; i++) {
            boolean on = i == index;
            ((ImageView) tabViews[i].findViewById(R.id.iv_tab_icon))
                    .setImageResource(on ? tabs[i].getIconRes() : tabs[i].getUnselectedIconRes());
            ((TextView) tabViews[i].findViewById(R.id.tv_tab_label))
                    .setTextColor(on ? ContextCompat.getColor(this, tabs[i].getColorRes()) : Color.GRAY);
        }
    }
}
