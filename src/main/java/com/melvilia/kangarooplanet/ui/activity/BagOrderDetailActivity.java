/*
 * Turns the JSON extra back into an OrderDetail with Gson and writes its fields into the layout's
 * text views. It then picks between the unshipped and shipped layouts by status. The screen
 * registers with MyApplication2 when created and removes itself when destroyed, and it reads its
 * data only once, in onCreate.
 */
package com.melvilia.kangarooplanet.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.base.MyApplication2;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;

/**
 * One shipping order, passed as JSON under "orderDetail": number, goods, time, receiver and, once
 * shipped, the express company, number and shipping time.
 */
public final class BagOrderDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        MyApplication2.getInstance().addActivity(this);
        setContentLayout(R.layout.activity_bag_order_detail);
        setTitleText("订单详情");
        setTitleBarStyle(1);
        // This runs after setTitleBarStyle, whose style 1 paints the title dark grey, so it
        // overrides that title colour; the back and right buttons stay dark grey.
        setTitleTextColor(ContextCompat.getColor(this, R.color.text_color3));

        // The extra holds one OrderDetail as JSON. It is parsed here and not kept, because every
        // field is written into a view right away.
        OrderDetail order = new Gson().fromJson(getIntent().getExtras().getString("orderDetail"), OrderDetail.class);
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + order.getUserOrderNo());
        ((TextView) findViewById(R.id.tv_goods)).setText(order.getGoodsName() + " x" + order.getGoodsNum());
        ((TextView) findViewById(R.id.tv_time)).setText("订单时间：" + order.getFormattedCreateTime());
        ((TextView) findViewById(R.id.tv_name_phone)).setText(order.getReceiver() + " " + order.getContact());
        ((TextView) findViewById(R.id.tv_address)).setText(order.getSelectAddress() + " " + order.getSpecificAddress());
        // Status 0 is not shipped yet, so there is no express and no shipping time to show.
        TextView statusView = findViewById(R.id.tv_status);
        LinearLayout expressLayout = findViewById(R.id.ll_express);
        // Any status other than 0 counts as shipped. The express rows are filled only in that
        // branch, so they stay empty while hidden.
        if (order.getStatus() == 0) {
            statusView.setText("未发货");
            expressLayout.setVisibility(View.GONE);
        } else {
            statusView.setText("已发货");
            expressLayout.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_express_company)).setText("快递公司：" + order.getExpressCompany());
            ((TextView) findViewById(R.id.tv_express_no)).setText("快递单号：" + order.getExpressNo());
            ((TextView) findViewById(R.id.tv_deliver_time)).setText("发货时间：" + order.getFormattedDeliverTime());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication2.getInstance().removeActivity(this);
    }
}
