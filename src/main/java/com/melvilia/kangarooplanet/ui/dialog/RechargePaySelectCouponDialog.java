/*
 * Shows the player's coupons for one currency and reports the picked one to a listener. onCreate
 * sets up the views, adapter and buttons in initView, then starts the network load. The load
 * callback replaces the shared coupons list, and onClick later indexes that list with
 * selectedPosition, which row clicks on the adapter set. Confirming calls the listener, if one is
 * set, before dismissing; the close button only dismisses.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CouponInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CouponAdapter;
import app.callback.CouponLoadCallback;
import app.model.CurrencyType;
import app.net.ApiService;
import app.util.ToastUtils;
import app.util.UserSession;

/**
 * Lets the player pick one of his usable coupons for a recharge of the given currency. Confirming
 * with no row picked hands over an empty coupon, which means no coupon.
 */
public final class RechargePaySelectCouponDialog extends Dialog implements View.OnClickListener {
    public interface CouponSelectedListener {
        void onCouponSelected(CouponInfo info);
    }

    private final Context mContext;
    private final CurrencyType currencyType;
    private CouponSelectedListener couponSelectedListener;

    private RecyclerView recyclerView;
    private AppCompatTextView tvEmpty;
    private CouponAdapter couponAdapter;
    /**
     * Starts empty so that a confirm before the load ends does not see null; onSuccess replaces
     * the whole list instead of filling it in place.
     */
    private List<CouponInfo> coupons = new ArrayList<>();
    /**
     * -1 means no row is picked; any other value is an index into coupons, set by a row click and
     * never reset here.
     */
    private int selectedPosition = -1;

    public RechargePaySelectCouponDialog(Context context, CurrencyType currencyType) {
        super(context, R.style.dialog_default_style);
        // Taken from getContext() rather than from the argument, so it is the context the Dialog
        // itself holds.
        mContext = getContext();
        this.currencyType = currencyType;
    }

    public void setOnClickListener(CouponSelectedListener listener) {
        this.couponSelectedListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recharge_pay_select_coupon);
        initView();
        // The request starts only after initView, because its callback writes into couponAdapter
        // and tvEmpty.
        loadCoupons();
    }

    private void initView() {
        LinearLayoutCompat llAll = findViewById(R.id.ll_all);
        AppCompatTextView tvOk = findViewById(R.id.tv_ok);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        llAll.setBackground(ShapeDrawables.solid(Color.WHITE, 50.0F));
        tvOk.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100.0F));

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        couponAdapter = new CouponAdapter();
        // The adapter reports only the position; the coupon itself is looked up in coupons on
        // confirm.
        couponAdapter.setClickListener((view, position) -> selectedPosition = position);
        recyclerView.setAdapter(couponAdapter);

        tvOk.setOnClickListener(this);
        findViewById(R.id.ll_close).setOnClickListener(this);
    }

    /** The first page of the player's usable coupons (status 0) of this currency. */
    private void loadCoupons() {
        // Only this single request is made, so the list holds whatever it returns and nothing
        // pages further.
        ApiService.getInstance(mContext).fetchPlayerCoupons(UserSession.getUserId(mContext), 0, 20,
                String.valueOf(currencyType.code), 0, new CouponLoadCallback() {
                    @Override
                    public void onSuccess(List<CouponInfo> list) {
                        // A null list becomes an empty one, so the adapter and the empty check
                        // below never get null.
                        coupons = list == null ? new ArrayList<>() : list;
                        couponAdapter.setCoupons(coupons);
                        // The empty hint is shown only after a successful load with no coupons; on
                        // failure it stays as the layout set it.
                        tvEmpty.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(int code) {
                        // The list stays empty on failure, so no row can be tapped and confirming
                        // passes an empty coupon.
                        ToastUtils.show(mContext, "获取优惠券失败，请重试 " + code);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {
            if (couponSelectedListener != null) {
                // Example: with rows A, B and C, a tap on B gives selectedPosition 1, so B is
                // passed; with no tap, a new empty CouponInfo is passed instead of null.
                couponSelectedListener.onCouponSelected(selectedPosition == -1 ? new CouponInfo() : coupons.get(selectedPosition));
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (v.getId() == R.id.ll_close) {
            dismiss();
        }
    }
}
