/*
 * Lists mission rewards. Each row shows an amount, a task description, and a status button whose
 * style and label come from the reward's task status. onCreateViewHolder captures the parent's
 * Context, which onBindViewHolder and applyStatusStyle use for colours and string resources. A tap
 * on the status button passes the bound position to whichever OnItemClickListener is set at the
 * moment of the tap; if none is set, the tap does nothing.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MissionRewardBean;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

public final class MissionRewardAdapter extends RecyclerView.Adapter<MissionRewardAdapter.RewardViewHolder> {
    public List<MissionRewardBean> rewards = new ArrayList();
    public Context context;
    public OnItemClickListener clickListener;

    /**
     * Called from the status-button lambda. It reads clickListener at tap time, so a listener set
     * after binding still receives clicks.
     */
    public static final void onItemClick$lambda$0(MissionRewardAdapter missionRewardAdapter, int position, View it) {
        if (missionRewardAdapter.clickListener != null) {
            OnItemClickListener onItemClickListener = missionRewardAdapter.clickListener;
            onItemClickListener.onItemClick(it, position);
        }
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        MissionRewardBean missionRewardBean = this.rewards.get(position);
        AppCompatTextView moneyText = holder.getMoneyText();

        // The amount sits between a currency sign and a unit; for example, money "5" shows as ￥5元.
        moneyText.setText("￥" + missionRewardBean.getMoney() + "元");
        AppCompatTextView statusText = holder.getStatusText();
        String taskStatus = missionRewardBean.getTaskStatus();
        applyStatusStyle(statusText, taskStatus);
        TextView taskText = holder.getTaskText();
        StringBuilder sb = new StringBuilder();
        sb.append(missionRewardBean.getTask());
        // The task text is the reward's task followed by a fixed suffix from string resources.
        sb.append(this.context.getString(R.string.game_recharge_reward_name));
        taskText.setText(sb.toString());
        // A new listener is set on each bind so that a recycled holder reports the position it was
        // bound to.
        holder.getStatusText().setOnClickListener((v) -> onItemClick$lambda$0(this, position, v));
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored for applyStatusStyle and getString, so binding relies on a holder having been
        // created first.
        this.context = parent.getContext();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_mission_reward, parent, false);
        return new RewardViewHolder(inflate);
    }

    public final void setClickListener(OnItemClickListener r) {
        this.clickListener = r;
    }

    // Status "0": not done, "1": claimable, "2": claimed
    public final void applyStatusStyle(TextView statusText, String status) {

        // Defaults are a solid purple fill, white text and the same label as status "0". A status
        // outside the three cases keeps all three defaults.
        GradientDrawable drawable = ShapeDrawables.solid(ContextCompat.getColor(this.context, R.color.main_purple), 0.0f);
        int fontColor = Color.WHITE;
        String statusString = "未完成";
        // Example: "0" switches to a white fill with purple stroke and purple text but keeps the
        // default label. "1" keeps white text on purple and changes only the label. "2" turns the
        // stroke and text grey.
        switch (status) {
            case "0":
                drawable = ShapeDrawables.createStrokeDrawable(Color.WHITE, 0.0f, 3, ContextCompat.getColor(this.context, R.color.main_purple));
                fontColor = ContextCompat.getColor(this.context, R.color.main_purple);
                break;
            case "1":
                drawable = ShapeDrawables.createStrokeDrawable(ContextCompat.getColor(this.context, R.color.main_purple), 0.0f, 3, ContextCompat.getColor(this.context, R.color.main_purple));
                statusString = "领取";
                break;
            case "2":
                drawable = ShapeDrawables.createStrokeDrawable(Color.WHITE, 0.0f, 3, ContextCompat.getColor(this.context, R.color.text_color6));
                fontColor = ContextCompat.getColor(this.context, R.color.text_color6);
                statusString = "已领取";
                break;
        }

        statusText.setText(statusString);
        statusText.setBackground(drawable);
        statusText.setTextColor(fontColor);
    }

    /**
     * Stores the given list itself and redraws all rows. An empty list is accepted and clears the
     * view.
     */
    public final void setRewards(List<MissionRewardBean> missionRewardBeans) {
        this.rewards = missionRewardBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    /**
     * Caches the three text views of one reward row, looked up once at creation.
     */
    public static final class RewardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView moneyText;
        public AppCompatTextView statusText;
        public AppCompatTextView taskText;

        public RewardViewHolder(View itemView) {
            super(itemView);
            this.moneyText = itemView.findViewById(R.id.tv_money);
            this.statusText = itemView.findViewById(R.id.tv_status);
            this.taskText = itemView.findViewById(R.id.tv_task);
        }

        public final AppCompatTextView getMoneyText() {
            return this.moneyText;
        }

        public final AppCompatTextView getStatusText() {
            return this.statusText;
        }

        public final AppCompatTextView getTaskText() {
            return this.taskText;
        }
    }
}
