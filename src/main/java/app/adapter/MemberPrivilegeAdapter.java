/*
 * Lists membership levels as rows showing a growth value, a rate percentage and a level medal, on
 * alternating row backgrounds. setMemberShips replaces the levels together with the user's current
 * level and redraws all rows. Each medal image is chosen by VipLevelBackgrounds from the row's
 * level and loaded with Glide.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MemberShipValue;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.util.RoundingDivider;
import app.util.VipLevelBackgrounds;

public final class MemberPrivilegeAdapter extends RecyclerView.Adapter<MemberPrivilegeAdapter.MemberPrivilegeHolder> {

    private Context mContext;
    /**
     * Stored alongside the list in setMemberShips; binding compares each row's level against it.
     */
    private int currentLevel;
    /**
     * Empty until setMemberShips is called, so no rows appear before then.
     */
    private List<MemberShipValue> values = new ArrayList<>();

    @NonNull
    @NotNull
    @Override
    public MemberPrivilegeHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_v_privilege, parent, false);
        return new MemberPrivilegeHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull MemberPrivilegeHolder holder, int position) {
        // Rows follow the order of the list given to setMemberShips.
        MemberShipValue value = values.get(position);
        if (value.getLevel() - currentLevel > 3){
            // The growth value is shown as a plain number, so 1200 appears as "1200".
            holder.getGrowText().setText(String.valueOf(value.getGrowValue()));
        }else {
            holder.getGrowText().setText(String.valueOf(value.getGrowValue()));
        }

        // The rate is a fraction, truncated to a whole percent. For example, 0.15 becomes "15%" and
        // 0.129 becomes "12%".
        int rate = RoundingDivider.wholePercent(value.getRate());
        holder.getRateText().setText(rate + "%");

        // The medal drawable is picked from the row's own level, not from currentLevel.
        Glide.with(mContext)
                .load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(value.getLevel()))
                .into(holder.getMedalView());

        // Odd positions get white and even ones grey_f9, so row 0 is grey, row 1 white and row 2
        // grey.
        if ((position & 1) == 1) {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.color.white));
        } else {
            holder.itemView.setBackground(ContextCompat.getDrawable(mContext, R.color.grey_f9));
        }
    }

    public void setMemberShips(List<MemberShipValue> vMemberShips, int currentLevel) {
        // The list must not be null, because getItemCount reads its size.
        this.values = vMemberShips;
        this.currentLevel = currentLevel;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    static final class MemberPrivilegeHolder extends RecyclerView.ViewHolder {

        private TextView growText;
        private TextView rateText;
        private AppCompatImageView medalView;

        public MemberPrivilegeHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            growText = itemView.findViewById(R.id.tv_grow);
            rateText = itemView.findViewById(R.id.tv_rate);
            medalView = itemView.findViewById(R.id.iv_v_medal);
        }

        public AppCompatImageView getMedalView() {
            return medalView;
        }

        public TextView getGrowText() {
            return growText;
        }

        public TextView getRateText() {
            return rateText;
        }
    }
}
