/*
 * Binds GroupTogetherRecord rows with the group size as the title, the creation time, the money
 * paid, the reward coins and a coloured status. setData keeps the caller's list. mContext, set in
 * onCreateViewHolder, supplies the reward coin name and the status colours during binds, so a
 * holder must exist before any bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.GroupTogetherRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the group buys the player joined: group size, time, amount paid, reward and outcome.
 */
public final class GroupTogetherRecordAdapter extends RecyclerView.Adapter<GroupTogetherRecordAdapter.RecordViewHolder> {

    /**
     * Set when a holder is created and read by every bind for strings and colours.
     */
    public Context mContext;
    public List<GroupTogetherRecord> records = new ArrayList<>();

    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView moneyView;
        public TextView rewardView;
        public TextView statusView;

        public RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
            rewardView = itemView.findViewById(R.id.tv_reward);
            statusView = itemView.findViewById(R.id.tv_status);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        GroupTogetherRecord record = records.get(position);
        // The record type is the group size; for example, type 3 titles the row as a three-person
        // group.
        holder.titleView.setText(record.getType() + "人团");
        holder.timeView.setText(record.getCreateTime());
        holder.moneyView.setText("¥" + record.getConsumeMoney());
        // The reward gets a "+" in front and the reward coin name string after it; for example, 50
        // shows as "+50" followed by that name.
        holder.rewardView.setText("+" + record.getRewardCoins() + mContext.getString(R.string.game_recharge_reward_name));
        // Status 0 succeeded and 1 is still grouping; any other value failed.
        if (record.getStatus() == 0) {
            holder.statusView.setText("拼团成功");
            holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.green_33c3));
        } else if (record.getStatus() == 1) {
            holder.statusView.setText("拼团中");
            holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.main_purple));
        } else {
            holder.statusView.setText("拼团失败");
            holder.statusView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color9));
        }
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_group_together_record, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * Keeps the caller's list itself, so load-more can append to it and pass it again.
     */
    public final void setData(List<GroupTogetherRecord> data) {
        // Not copied; what the caller appends later shows only once it calls setData or a notify
        // again.
        this.records = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }
}
