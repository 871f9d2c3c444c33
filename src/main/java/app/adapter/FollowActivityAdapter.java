/*
 * Binds FollowedInfo rows with an avatar, nickname and signature. Glide loads the avatar and crops
 * it to a circle. setData swaps in the caller's list and redraws every row. When clickListener is
 * set, a tap reports the row's layout position. Glide loads with the context taken from the parent
 * in onCreateViewHolder, so a holder exists before any bind.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FollowedInfo;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * Followed users or fans: avatar, nickname and signature; a tap reports the row's position.
 */
public final class FollowActivityAdapter extends RecyclerView.Adapter<FollowActivityAdapter.FollowViewHolder> {

    /**
     * Public, and replaced by setData with the caller's list.
     */
    public List<FollowedInfo> followedInfos = new ArrayList<>();
    public OnItemClickListener clickListener;
    public Context context;

    /** Keeps the given list itself and redraws every row. */
    public void setData(List<FollowedInfo> followedInfos) {
        this.followedInfos = followedInfos;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_follow_activity, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        FollowedInfo followedInfo = followedInfos.get(position);
        // CircleCrop crops the loaded bitmap to a circle. Glide loads asynchronously, and a
        // rebound holder's new request replaces the old one on that view.
        Glide.with(context).load(followedInfo.getAvatarUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.userIcon);
        holder.nameView.setText(followedInfo.getNickname());
        holder.signView.setText(followedInfo.getSignature());
        // The position is read at tap time, so inserts or removals since the bind are taken into
        // account.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return followedInfos.size();
    }

    public static final class FollowViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView userIcon;
        public AppCompatTextView nameView;
        public AppCompatTextView signView;

        public FollowViewHolder(@NonNull View itemView) {
            super(itemView);
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            signView = itemView.findViewById(R.id.tv_sign);
        }
    }
}
