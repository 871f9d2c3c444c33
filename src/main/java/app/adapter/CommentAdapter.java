/*
 * Renders one row per MessageThumbAndCommentData. Each row shows the sender's level, avatar, label
 * image, name, a formatted time and a fixed content string, then either the entry's first image or
 * its moment text. onCreateViewHolder caches the Context and builds the Glide options that
 * onBindViewHolder uses, so image loading depends on a holder having been created.
 * setMessageThumbAndCommentDatas replaces the rows with a copy, while
 * addMessageThumbAndCommentDatas appends a page and notifies only the inserted range. Taps on the
 * whole row and on the avatar area both reach the same listener with the row's current position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;
import com.melvilia.kangarooplanet.ui.view.VipFontTextView;

import com.bumptech.glide.request.RequestOptions;
import app.util.TimeFormatter;
import app.util.ViewBinder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    public Context mContext;
    /**
     * Built in onCreateViewHolder and shared by all rows; it stays null until the first holder is
     * created.
     */
    public RequestOptions glideRequest;
    /**
     * Must be set before any tap, because both click handlers call it without a null check.
     */
    public OnItemClickListener clickListener;
    public List<MessageThumbAndCommentData> messages = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        MessageThumbAndCommentData messageThumbAndCommentData = messages.get(position);

        // Level and user ID are converted to strings before they are handed to the ViewBinder
        // helpers.
        ViewBinder.INSTANCE.bindVipText(String.valueOf(messageThumbAndCommentData.getLevel()), holder.getLevelText());
        ViewBinder.INSTANCE.bindUserIcon(String.valueOf(messageThumbAndCommentData.getUserId()), messageThumbAndCommentData.getAvatar(), holder.getUserIconImage(), holder.getNobleCornerImage(), holder.getNobleCrownImage());
        String userId = String.valueOf(messageThumbAndCommentData.getUserId());
        String signUrl = messageThumbAndCommentData.getSignDynamicImg();
        ViewBinder.INSTANCE.bindLabelImage(userId, signUrl, holder.getLabelImage());
        // Every row gets the same fixed content string; only the other fields vary by entry.
        holder.getContentText().setText("赞了你的动态");
        holder.getTimeText().setText(TimeFormatter.INSTANCE.formatChatTime(messageThumbAndCommentData.getTime()));
        holder.getNameText().setText(messageThumbAndCommentData.getName());
        // getImages() must not return null. An empty list selects the text branch.
        if(messageThumbAndCommentData.getImages().size() > 0){
            // If no options exist yet, the image view is still made visible but nothing new is
            // loaded into it.
            if(glideRequest != null){
                // Only the first image is loaded, using the rounded-corner, high-priority options.
                Glide.with(mContext).load(messageThumbAndCommentData.getImages().get(0)).apply(glideRequest).into(holder.getPicImage());
            }
            // Both branches set the visibility of both views because holders are recycled. A
            // holder last used for an image row would otherwise keep its picture on a text-only
            // entry.
            holder.getMomentText().setVisibility(View.GONE);
            holder.getPicImage().setVisibility(View.VISIBLE);
        }else{
            holder.getPicImage().setVisibility(View.GONE);
            holder.getMomentText().setVisibility(View.VISIBLE);
            holder.getMomentText().setText(messageThumbAndCommentData.getMomentContent());
        }

        // getLayoutPosition() is read when the tap happens, so the listener gets the row's
        // position at that moment rather than its position at bind time.
        holder.itemView.setOnClickListener(v -> {
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });

        // The avatar area reports the same position as a row tap. The listener tells the two apart
        // by the View it receives.
        holder.getUserIconLayout().setOnClickListener( v -> {
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_comment_thumb, parent, false);
        // Rebuilt with the same settings for each new holder. RoundedCorners takes its radius in
        // pixels, so corners are 8 px at any screen density.
        glideRequest = new RequestOptions()
                .transform(new RoundedCorners(8))
                .priority(Priority.HIGH);
        return new CommentViewHolder(view);
    }

    /** Shows these rows in place of the current ones. */
    public final void setMessageThumbAndCommentDatas(List<MessageThumbAndCommentData> list) {
        // Copying into a new ArrayList lets the append method add rows even if the caller's list
        // is unmodifiable, and later changes to the caller's list do not reach the adapter.
        messages = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Appends a further page of rows. */
    public final void addMessageThumbAndCommentDatas(List<MessageThumbAndCommentData> list) {
        // Example: with 20 rows shown and a page of 10 appended, start is 20 and
        // notifyItemRangeInserted(20, 10) covers only the new rows. An empty page notifies a range
        // of 0.
        int start = messages.size();
        messages.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public final void setOnItemClickListener(@NonNull OnItemClickListener recyclerViewClickListener){
        this.clickListener = recyclerViewClickListener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Looks up the row's views once per inflated row; the getters return these cached references.
     */
    public static final class CommentViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView contentText;
        public AppCompatTextView nameText;
        public AppCompatTextView timeText;
        public AppCompatTextView momentText;
        public VipFontTextView levelText;
        public AppCompatImageView labelImage;
        public AppCompatImageView picImage;
        public AppCompatImageView nobleCornerImage;
        public AppCompatImageView userIconImage;
        public AppCompatImageView nobleCrownImage;

        public RelativeLayout userIconLayout;
        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            momentText = itemView.findViewById(R.id.tv_moment_content);
            levelText = itemView.findViewById(R.id.tv_level);
            labelImage = itemView.findViewById(R.id.iv_lable_img);
            picImage = itemView.findViewById(R.id.iv_pic);
            nobleCornerImage = itemView.findViewById(R.id.iv_noble_corner);
            userIconImage = itemView.findViewById(R.id.iv_user_icon);
            nobleCrownImage=itemView.findViewById(R.id.iv_noble_crown);
            userIconLayout = itemView.findViewById(R.id.rl_user_icon);
        }

        public final AppCompatImageView getLabelImage() {
            return labelImage;
        }

        public final AppCompatImageView getNobleCornerImage() {
            return nobleCornerImage;
        }

        public final AppCompatImageView getNobleCrownImage() {
            return nobleCrownImage;
        }

        public final AppCompatImageView getPicImage() {
            return picImage;
        }

        public final AppCompatImageView getUserIconImage() {
            return userIconImage;
        }

        public final RelativeLayout getUserIconLayout() {
            return userIconLayout;
        }
        public final AppCompatTextView getContentText() {
            return contentText;
        }

        public final VipFontTextView getLevelText() {
            return levelText;
        }

        public final AppCompatTextView getMomentText() {
            return momentText;
        }

        public final AppCompatTextView getNameText() {
            return nameText;
        }

        public final AppCompatTextView getTimeText() {
            return timeText;
        }
    }
}
