/*
 * Shows a list of sharing users, each with a circle-cropped avatar and a shortened name, and
 * forwards a tap on a row to an OnItemClickListener along with its position. The decorations that
 * are the same for every user (the gradient strip, the oval behind the avatar and the indicator
 * image) are set up once in the holder's constructor. Binding therefore only sets the name, the
 * avatar and the click handler.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.SharingInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.StringUtils;

public final class SharingAdapter extends RecyclerView.Adapter<SharingAdapter.SharingViewHolder> {
    public Context mContext;
    public List<SharingInfo> sharings = new ArrayList();
    public OnItemClickListener clickListener;

    /**
     * Called from the row's click lambda. The listener is read at tap time, so setClickListener
     * must have been called before any row is tapped.
     */
    public static final void onItemClick$lambda$0(SharingAdapter sharingAdapter, int itemPosition, View v) {
        OnItemClickListener onItemClickListener = sharingAdapter.clickListener;
        onItemClickListener.onItemClick(v, itemPosition);
    }

    @Override
    public void onBindViewHolder(SharingViewHolder holder, int position) {
        SharingInfo sharingInfo = this.sharings.get(position);
        // Names pass through StringUtils.truncate with a limit of 6 before display.
        holder.getNameText().setText(StringUtils.truncate(sharingInfo.getUserName(), 6));
        // The avatar is loaded with the Context captured in onCreateViewHolder and circle-cropped
        // by Glide.
        Glide.with(this.mContext).load(sharingInfo.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.getIconImage());
        // The click goes on the whole item layout and is set again on each bind, so a recycled
        // holder reports its current position.
        holder.getItemLayout().setOnClickListener((v) -> onItemClick$lambda$0(this, position, v));
    }

    @Override
    public SharingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for Glide in onBindViewHolder, so binding relies on a holder having been created
        // first.
        this.mContext = parent.getContext();
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.adapter_square_sharing, parent, false);
        return new SharingViewHolder(inflate);
    }

    /**
     * Keeps the given list itself and redraws every row. Unlike the feedback adapter, an empty
     * list is accepted and clears the view.
     */
    public final void setSharings(List<SharingInfo> sharingInfo) {
        this.sharings = sharingInfo;
        notifyDataSetChanged();
    }

    public final void setClickListener(OnItemClickListener onItemClickListener) {
        this.clickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.sharings.size();
    }

    public static final class SharingViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconImage;
        public AppCompatImageView iconBgImage;
        public AppCompatTextView nameText;
        public LinearLayoutCompat sharingLayout;
        public LinearLayoutCompat itemLayout;
        public AppCompatImageView sharingImage;

        /**
         * Colours are read through the sharing strip's Context. Glide loads the fixed indicator
         * drawable here, once per holder rather than on every bind.
         */
        public SharingViewHolder(View itemView) {
            super(itemView);
            this.iconImage = itemView.findViewById(R.id.iv_user_icon);
            this.iconBgImage = itemView.findViewById(R.id.iv_user_icon_bg);
            this.sharingLayout = itemView.findViewById(R.id.ll_sharing);
            this.itemLayout = itemView.findViewById(R.id.ll_item);
            this.nameText = itemView.findViewById(R.id.tv_name);
            this.sharingImage = itemView.findViewById(R.id.iv_sharing);
            this.sharingLayout.setBackground(ShapeDrawables.gradient(new int[]{
                    ContextCompat.getColor(this.sharingLayout.getContext(), R.color.yellow_f4),
                    ContextCompat.getColor(this.sharingLayout.getContext(), R.color.yellow_ff7)}, 100.0f));
            this.iconBgImage.setBackground(ShapeDrawables.oval(ContextCompat.getColor(this.sharingLayout.getContext(), R.color.yellow_ff7)));
            Glide.with(this.sharingImage.getContext()).load(R.drawable.sharing_indicator).into(this.sharingImage);
        }

        public final AppCompatTextView getNameText() {
            return this.nameText;
        }

        public final AppCompatImageView getIconImage() {
            return this.iconImage;
        }

        public final LinearLayoutCompat getItemLayout() {
            return this.itemLayout;
        }
    }
}
