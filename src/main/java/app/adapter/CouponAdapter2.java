/*
 * Binds coupons with amount, name, expiry and the kind of recharge they apply to, and reports row
 * taps with the layout position when a listener is set. The adapter owns a final list: setData
 * empties and refills it, and addData extends it. The caller's lists are therefore copied in
 * element by element instead of being kept. mContext is set in onCreateViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * The coupons of the coupon tab. The adapter keeps its own list: setData replaces it and addData
 * appends a further page.
 */
public final class CouponAdapter2 extends RecyclerView.Adapter<CouponAdapter2.CouponHolder> {
    private Context mContext;
    private OnItemClickListener clickListener;
    /**
     * Final and owned here; only setData and addData change it, and both then redraw every row.
     */
    private final List<CouponInfo> coupons = new ArrayList<>();

    @NonNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_coupon, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponHolder holder, int position) {
        CouponInfo coupon = coupons.get(position);
        holder.getAmount().setText("¥" + coupon.getAmount());
        // String.valueOf turns a null name into the text "null" instead of passing null to
        // setText.
        holder.getName().setText(String.valueOf(coupon.getName()));
        // The expiry date followed by a space and the word for "expires".
        holder.getPeriod().setText(coupon.getPeriodDate() + " 到期");
        // properType "0" is for gold coin recharges, any other value for doll coin recharges.
        holder.getProperType().setText(TextUtils.equals(coupon.getProperType(), "0") ? "适用于：金币充值" : "适用于：娃娃币充值");
        // The holder position is read at tap time, so the listener gets the row's current index.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /** Shows only the given coupons. */
    public void setData(List<CouponInfo> list) {
        coupons.clear();
        // Copies the elements, so later changes to the caller's list do not reach what is shown.
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    /** Appends the given coupons after those shown. */
    public void addData(List<CouponInfo> list) {
        // Earlier rows are kept; for example, 10 shown plus a page of 10 gives 20 rows.
        // notifyDataSetChanged rebinds all of them, not only the new ones.
        coupons.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Looks up the four text views once per holder so that binds reuse them.
     */
    static final class CouponHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView amount;
        private final AppCompatTextView name;
        private final AppCompatTextView period;
        private final AppCompatTextView properType;

        CouponHolder(@NonNull View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.tv_money);
            name = itemView.findViewById(R.id.tv_name);
            period = itemView.findViewById(R.id.tv_period_date);
            properType = itemView.findViewById(R.id.tv_proper_type);
        }

        public AppCompatTextView getAmount() {
            return amount;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public AppCompatTextView getPeriod() {
            return period;
        }

        public AppCompatTextView getProperType() {
            return properType;
        }
    }
}
