/*
 * Styles two buttons and routes their clicks: one opens the order list and closes this screen, and
 * the other just closes it. Clicks go through onClick, which first lets BaseActivity handle the
 * title bar's back button.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import app.util.Navigator;

/**
 * Shown once a shipment is confirmed: the order is placed, and the player can look at the orders
 * or go back.
 */
public final class BagOrderResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_bag_order_result);
        setTitleText("发货订单");
        setTitleBarStyle(1);
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        TextView checkOrder = findViewById(R.id.tv_check_order);
        TextView back = findViewById(R.id.tv_back);
        // Both gradient stops are the same colour, so the button gets a flat purple fill.
        checkOrder.setBackground(ShapeDrawables.gradient(new int[]{
                ContextCompat.getColor(this, R.color.main_purple),
                ContextCompat.getColor(this, R.color.main_purple)}, 100f));
        // White with a purple stroke, the outline counterpart of the filled button above.
        back.setBackground(ShapeDrawables.createStrokeDrawable(ContextCompat.getColor(this, R.color.white), 100f, 3,
                ContextCompat.getColor(this, R.color.main_purple)));
        checkOrder.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class closes the screen for the title bar's back id; the ids checked below
        // belong to this layout.
        super.onClick(v);
        if (v.getId() == R.id.tv_check_order) {
            Navigator.launcher.startBagOrderList(this);
            // Finishing after starting the list means that leaving the list does not return to
            // this result screen.
            finish();
        } else if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
