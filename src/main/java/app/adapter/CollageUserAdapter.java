/*
 * Shows a row of user avatars, each with a noble-level icon, an optional VIP label and a plus icon
 * between entries. setCollageList replaces the list wholesale. onCreateViewHolder captures the
 * parent's Context, which onBindViewHolder passes to Glide to load each avatar cropped to a
 * circle. The noble icon is delegated to ViewBinder, with the level passed as a string.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class CollageUserAdapter extends RecyclerView.Adapter<CollageUserAdapter.UserViewHolder> {
    /**
     * Each found view is cast to the expected widget class, so the layout must declare those types
     * or construction throws ClassCastException.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public AppCompatImageView nobleIconView;
        public AppCompatImageView plusIconView;
        public AppCompatTextView vipTextView;

        public final AppCompatImageView getNobleIconView() {
            return this.nobleIconView;
        }

        public final ImageView getAvatarView() {
            return this.avatarView;
        }

        public final AppCompatImageView getPlusIconView() {
            return this.plusIconView;
        }

        public final AppCompatTextView getVipTextView() {
            return this.vipTextView;
        }

        public UserViewHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.iv_user);
            this.avatarView = (ImageView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.iv_noble);
            this.nobleIconView = (AppCompatImageView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.iv_plus);
            this.plusIconView = (AppCompatImageView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.tv_vip);
            this.vipTextView = (AppCompatTextView) viewFindViewById4;
        }
    }

    /**
     * Null until the first holder is created; binding relies on that order.
     */
    public Context context;

    /**
     * Starts empty so the count is 0 before data is set, and setCollageList keeps the caller's
     * list rather than a copy.
     */
    public List<CollageOnlineData> collageList = new ArrayList<>();

    public final void setCollageList(List<CollageOnlineData> collageOnlineDatas) {
        this.collageList = collageOnlineDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.collageList.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_user_info, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        CollageOnlineData collageOnlineData = this.collageList.get(position);
        Context context = this.context;
        // The CircleCrop transform makes Glide crop the avatar to a circle before it is put into
        // the view.
        Glide.with(context).load(collageOnlineData.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.getAvatarView());
        ViewBinder.INSTANCE.bindNobleBackground(String.valueOf(collageOnlineData.getNobleLevel()), holder.getNobleIconView());
        // Level 0 hides the label, while any other level, for example 3, shows "VIP3"; both
        // branches set visibility because holders are recycled.
        if (collageOnlineData.getVipLevel() == 0) {
            holder.getVipTextView().setVisibility(View.GONE);
        } else {
            holder.getVipTextView().setText("VIP" + collageOnlineData.getVipLevel());
            holder.getVipTextView().setVisibility(View.VISIBLE);
        }
        // The last item hides its trailing plus icon
        if (position == this.collageList.size() - 1) {
            holder.getPlusIconView().setVisibility(View.INVISIBLE);
        } else {
            holder.getPlusIconView().setVisibility(View.VISIBLE);
        }
    }
}
