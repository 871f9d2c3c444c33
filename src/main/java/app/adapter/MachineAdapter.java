/*
 * Lists machines as cards showing name, per-play price, logo, VIP badge and a colour-coded status
 * tag. setMachineDetails replaces the list and redraws it. onBindViewHolder fills the text and
 * loads both images with Glide, then applies a per-game-type background and price icon and maps
 * the status code to a label, colour and background. mContext is captured in onCreateViewHolder,
 * so binding and the style helpers rely on creation having run first, which RecyclerView does for
 * every holder. Taps go to the listener set through setClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MachineClassification.MachineDetail;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.model.GameType;
import app.util.VipLevelBackgrounds;

public final class MachineAdapter extends RecyclerView.Adapter<MachineAdapter.MachineViewHolder> {

    public OnItemClickListener clickListener;
    public Context mContext;
    /**
     * Starts as an empty list so getItemCount returns zero before any data is set.
     */
    public List<MachineDetail> machineDetails = new ArrayList();

    public final static class MachineViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView logo;       // 商品 logo
        public final AppCompatImageView vipIcon;
        public final AppCompatTextView status;       // 房间状态
        public final AppCompatTextView name;       // 名字 信息
        public final AppCompatTextView price;        // 价格
        public final LinearLayoutCompat root;

        public MachineViewHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.tv_price);
            status = itemView.findViewById(R.id.tv_room_status);
            name = itemView.findViewById(R.id.tv_name);
            logo = itemView.findViewById(R.id.iv_logo);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            root = itemView.findViewById(R.id.ll_all);
        }

        public AppCompatImageView getLogo() {
            return logo;
        }

        public AppCompatImageView getVipIcon() {
            return vipIcon;
        }

        public LinearLayoutCompat getRoot() {
            return root;
        }

        public AppCompatTextView getName() {
            return name;
        }

        public AppCompatTextView getPrice() {
            return price;
        }

        public AppCompatTextView getStatus() {
            return status;
        }
    }

    /**
     * Starts from the coin icon and arcade background, then overrides them by game type.
     * SuperCircus, MagicJumpBall and Gemstone change only the background; Doll changes both the
     * background and the price icon; Monster, HalloweenNight and any unmatched code keep the
     * defaults. For example, a Doll machine gets the doll balance icon to the left of its price.
     */
    public void bindMachineStyle(int machineType, MachineViewHolder holder) {
        int bg;
        int rootBg;

        bg = R.mipmap.room_coin;
        rootBg = R.mipmap.machine_arcade_bg;
        if (machineType == GameType.Monster.getCode()
                || machineType == GameType.HalloweenNight.getCode()) {
            rootBg = R.mipmap.machine_arcade_bg;
        } else if (machineType == GameType.SuperCircus.getCode()) {
            rootBg = R.mipmap.machine_coin_bg;
        } else if (machineType == GameType.MagicJumpBall.getCode()) {
            rootBg = R.mipmap.machine_jump_ball_bg;
        } else if (machineType == GameType.Gemstone.getCode()) {
            rootBg = R.mipmap.machine_gemsteoe_bg;
        } else if (machineType == GameType.Doll.getCode()) {
            bg = R.mipmap.room_doll_balance;
            rootBg = R.mipmap.machine_doll_bg;
        }
        // Background and icon are reset on every bind, so a recycled holder never keeps the
        // previous machine's style.
        holder.getRoot().setBackground(ContextCompat.getDrawable(mContext, rootBg));
        holder.getPrice().setCompoundDrawablesWithIntrinsicBounds(bg, 0, 0, 0);

    }

    @Override
    public void onBindViewHolder(@NonNull MachineViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        MachineDetail machineDetail = machineDetails.get(position);
        holder.getName().setText(machineDetail.getName());
        // The price is concatenated with a fixed unit suffix, so a price of 5 displays as 5
        // followed by that suffix.
        holder.getPrice().setText(machineDetail.getPrice() + "币/次");
        Glide.with(mContext).load(machineDetail.getLogoUrl())
                .into(holder.getLogo());
        // The VIP badge resource comes from the VIP level lookup and is loaded through Glide like
        // the logo.
        Glide.with(mContext)
                .load(VipLevelBackgrounds.INSTANCE.getVipLevelBg(machineDetail.getVipLevel()))
                .into(holder.getVipIcon());
        bindMachineStyle(machineDetail.getMachineType(), holder);
        setStatus(machineDetail.getStatus(), holder.getStatus());

        // The lambda captures the bind-time position, so the listener receives the index the
        // holder had when it was last bound. clickListener must be set before any tap.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClick(v, position));
    }

    @NonNull
    @Override
    public MachineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.tab_coin_fragment_adapter, parent, false);
        return new MachineViewHolder(root);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Status "0" picks the playing label, orange text and the playing background. Status "1" picks
     * the free label, green text and the free background. Any other value falls to the grey
     * maintenance label and the unavailable background. TextUtils.equals compares by content and
     * returns false for null, so a null status also lands in the last branch.
     */
    public void setStatus(@NonNull String status, @NonNull AppCompatTextView tv_room_status) {
        String str;
        String color;

        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.machine_status_unavailable_bg);
        if (TextUtils.equals(status, "0")) {
            str = "热玩中";
            color = "#E15200";
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.machine_status_playing_bg);
        } else if (TextUtils.equals(status, "1")) {
            str = "空闲中";
            color = "#14B95E";
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.machine_status_free_bg);
        } else {
            str = "维修中";
            color = "#999999";
            drawable = ContextCompat.getDrawable(mContext, R.mipmap.machine_status_unavailable_bg);
        }

        tv_room_status.setText(str);
        tv_room_status.setBackground(drawable);
        tv_room_status.setTextColor(Color.parseColor(color));
    }

    public void setMachineDetails(@NonNull List<MachineDetail> machineDetails) {
        this.machineDetails = machineDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return machineDetails.size();
    }
}
