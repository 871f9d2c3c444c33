/*
 * Shows the used and expired cards of the kind in selectedType, titled with that kind's label, in
 * a single fragment placed in fl_container. Charter cards get their own fragment; the other kinds
 * share one that reads the kind from its "cardType" argument.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;

import app.coupon.CouponUnavailableCharterFragment;
import app.coupon.CouponUnavailableFragment;
import app.model.CardType;

/**
 * The used and expired cards of one kind. The extra "selectedType" (a CardType code) names the
 * kind.
 */
public final class CouponUnavailableActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_coupon_unavailable);
        MyApplication2.getInstance().addActivity(this);

        int selectedType = getIntent().getIntExtra("selectedType", 0);
        // selectedType indexes CardType.all(), so each code must equal its position there; the
        // default 0 picks the first kind.
        setTitleText("不可用" + CardType.all()[selectedType].label);
        // On recreation the fragment manager restores the fragment already in fl_container, so a
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            Fragment fragment;
            if (selectedType == CardType.CHARTER_CARD.code) {
                fragment = new CouponUnavailableCharterFragment().getInstance();
            } else {
                // Lock cards and coupons: one fragment, told the kind.
                fragment = new CouponUnavailableFragment();
                Bundle args = new Bundle();
                args.putInt("cardType", selectedType);
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
