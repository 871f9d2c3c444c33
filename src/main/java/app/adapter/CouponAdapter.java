/*
 * Lists coupons in a recharge dialog, each showing its amount, name, expiry date and the currency
 * it applies to, with one row marked as selected. setCoupons swaps in a new list and redraws it. A
 * click moves the selection, redraws the two rows involved and passes the view and its layout
 * position to the OnItemClickListener from setClickListener. The selection is kept only as an
 * index, and setCoupons leaves it untouched, so it carries over to a new list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CouponInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.Logger;

public final class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    /**
     * Index of the highlighted coupon, which stays -1 until the first click.
     */
    private int selectedPosition = -1;
    private Context mContext;

    private OnItemClickListener recyclerViewClickListener1;
    /**
     * Empty until setCoupons is called, and getItemCount reads it directly.
     */
    private List<CouponInfo> coupons = new ArrayList<>();

    @NonNull
    @NotNull
    @Override
    public CouponHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recharge_coupon_dialog, parent, false);
        return new CouponHolder(view);
    }

    public void setClickListener(OnItemClickListener listener){
        this.recyclerViewClickListener1=listener;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull CouponHolder holder, int position) {
        final int p=position;
        CouponInfo coupon = coupons.get(position);
        // The amount follows a yuan sign, so 10 shows as "¥10".
        holder.getAmount().setText("¥"+coupon.getAmount());
        holder.getName().setText(String.valueOf(coupon.getName()));
        // The expiry line is the date followed by " 到期".
        holder.getPeriod().setText(coupon.getPeriodDate()+" 到期");
        // Only the string "0" selects the gold-coin recharge label. Any other value, null
        // included, selects the doll-coin label, because TextUtils.equals handles null.
        holder.getProperType().setText(TextUtils.equals(coupon.getProperType(),"0")?"适用于：金币充值":"适用于：娃娃币充值");
        if (selectedPosition == p){
            // Selected and unselected rows differ only in their background image.
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.recharge_coupon_dialog_selected_bg));

        }else {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.recharge_coupon_dialog_unselected_bg));
        }

        holder.itemView.setOnClickListener(v -> {
            // Logs both the position captured at bind time and the holder's current layout
            // position; the two can differ once items shift without a rebind.
            Logger.log("position = "+p+"  layoutPosition = "+holder.getLayoutPosition()+" ");
            // Redraws the previously selected row so it loses the selected background; on the
            // first click that index is -1.
            notifyItemChanged(selectedPosition);
            selectedPosition = p;
            notifyItemChanged(p);
            // The listener gets the layout position at click time, while selectedPosition uses the
            // position captured at bind time.
            recyclerViewClickListener1.onItemClick(v,holder.getLayoutPosition());
        });

    }

    public void setCoupons(List<CouponInfo> coupons) {
        // The adapter keeps the caller's list object itself, so later changes to that list show up
        // only after another notify call.
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    static final class CouponHolder extends RecyclerView.ViewHolder{

        private AppCompatTextView amount;
        private AppCompatTextView name;
        private AppCompatTextView period;
        private AppCompatTextView properType;



        public CouponHolder(@NonNull @NotNull View itemView) {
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
