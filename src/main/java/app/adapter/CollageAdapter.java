/*
 * Lists users as rows that show a round avatar, a noble-level badge and a VIP label. The adapter
 * starts with an empty list, so getItemCount reports zero until setDataList hands over a list,
 * which is kept by reference and triggers a full redraw. onCreateViewHolder stores the parent's
 * context, which onBindViewHolder then uses for its Glide image loads.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CollageOnlineData;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.util.ViewBinder;

public final class CollageAdapter extends RecyclerView.Adapter<CollageAdapter.CollageViewHolder> {
    public List<CollageOnlineData> dataList;
    public Context context;

    public CollageAdapter() {
        this.dataList = new ArrayList<>();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CollageViewHolder holder, int position) {
        CollageOnlineData data = dataList.get(position);
        // Glide's CircleCrop transformation crops the avatar to a circle before it is shown.
        Glide.with(context).load(data.getUserImg()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.getUserView());
        // The noble level is passed as its decimal string, e.g. level 3 becomes "3".
        ViewBinder.INSTANCE.bindNobleBackground(String.valueOf(data.getNobleLevel()), holder.getNobleView());
        // A VIP level of 0 hides the label; any other level shows "VIP" followed by the number,
        // e.g. 2 gives "VIP2". Visibility is set in both branches because holders are recycled.
        if (data.getVipLevel() == 0) {
            holder.getVipView().setVisibility(View.GONE);
        }else {
            holder.getVipView().setText("VIP" + data.getVipLevel());
            holder.getVipView().setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public CollageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Stored so onBindViewHolder can start Glide loads with it.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_info2, parent, false);
        return new CollageViewHolder(view);
    }

    public final void setDataList(@NonNull List<CollageOnlineData> collageOnlineDatas) {
        this.dataList = collageOnlineDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Finds the avatar, noble badge and VIP label views once per inflated row.
     */
    public static final class CollageViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView vipView;
        public AppCompatImageView nobleView;
        public ImageView userView;

        public CollageViewHolder(@NonNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.iv_user);
            userView = (ImageView) view;
            view = itemView.findViewById(R.id.iv_noble);
            nobleView = (AppCompatImageView) view;
            view = itemView.findViewById(R.id.tv_vip);
            vipView = (AppCompatTextView) view;
        }

        public final AppCompatImageView getNobleView() {
            return this.nobleView;
        }

        public final ImageView getUserView() {
            return this.userView;
        }

        public final AppCompatTextView getVipView() {
            return this.vipView;
        }
    }
}
