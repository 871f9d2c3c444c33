/*
 * Lists the recharge options in a room's recharge dialog. Each row shows the coin amount with the
 * reward name, a ¥ price, and an optional bonus line. selectedPosition marks the single
 * highlighted row. A tap repaints the previously selected row and the newly selected one, then
 * reports the new position to the listener set through setOnItemClickListener. setData replaces
 * the list and redraws every row, and onBindViewHolder reads its text from that list.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.RechargeDetail;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * Recharge items in a room's recharge dialog; the tapped item is highlighted.
 */
public final class RechargeInRoomAdapter extends RecyclerView.Adapter<RechargeInRoomAdapter.RechargeHolder> {
    private Context mContext;
    private List<RechargeDetail> mData = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * -1 means that no row has been tapped yet, so every row is drawn unselected.
     */
    private int selectedPosition = -1;

    @NonNull
    @Override
    public RechargeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_recharge_in_room, parent, false);
        return new RechargeHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RechargeHolder holder, int position) {
        RechargeDetail detail = mData.get(position);
        // The coin count is joined directly to the localized reward name, with no separator.
        holder.coin.setText(detail.getGetCoins() + mContext.getString(R.string.game_recharge_reward_name));
        holder.price.setText("¥" + detail.getRoundedConsumeMoney());
        holder.give.setText(detail.getGiveContent());
        // TextUtils.isEmpty treats null and "" alike, so a missing bonus collapses its view with
        // GONE instead of leaving an empty gap.
        holder.give.setVisibility(TextUtils.isEmpty(detail.getGiveContent()) ? View.GONE : View.VISIBLE);
        int purple = ContextCompat.getColor(mContext, R.color.main_purple);
        boolean selected = selectedPosition == position;
        // The selected row gets a purple fill, and the others get a white fill. Both use the same
        // purple stroke, so only the fill and the text colour show the selection.
        holder.itemView.setBackground(ShapeDrawables.createStrokeDrawable(
                selected ? new int[]{purple, purple} : new int[]{Color.WHITE, Color.WHITE}, 30, 3, purple));
        holder.coin.setTextColor(selected ? Color.WHITE : purple);
        holder.price.setTextColor(selected ? Color.WHITE : purple);
        // For example, with row 2 selected, a tap on row 5 rebinds row 2 as white, sets
        // selectedPosition to 5, and rebinds row 5 as purple. The listener then receives 5.
        holder.itemView.setOnClickListener(v -> {
            notifyItemChanged(selectedPosition);
            // The holder's adapter position is read at click time instead of the captured
            // position, because the row may have moved since it was bound.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
            if (mListener != null) {
                mListener.onItemClick(v, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(List<RechargeDetail> data) {
        // The caller's list is stored as given, without a copy, and every row is redrawn.
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    static final class RechargeHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView coin;
        final AppCompatTextView price;
        final AppCompatTextView give;

        RechargeHolder(@NonNull View itemView) {
            super(itemView);
            coin = itemView.findViewById(R.id.tv_coin);
            price = itemView.findViewById(R.id.tv_price);
            give = itemView.findViewById(R.id.tv_give);
        }
    }
}
