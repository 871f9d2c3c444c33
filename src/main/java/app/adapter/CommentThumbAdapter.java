/*
 * Shows a list of comment and like notifications. Each row gets the sender's level, avatar with
 * noble badges, label image, comment text, formatted time and name. It then shows either the first
 * attached picture or, when there is none, the text of the moment that was commented on.
 * onCreateViewHolder stores the parent's context and the Glide request options, and
 * onBindViewHolder reads both later, so binding relies on RecyclerView creating a holder first.
 * Row clicks and avatar clicks both go to the one OnItemClickListener passed to setClickListener,
 * and it must be set before any click.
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
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MessageThumbAndCommentData;
import com.melvilia.kangarooplanet.ui.view.VipFontTextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.util.TimeFormatter;
import app.util.ViewBinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 评论/点赞消息列表适配器
 */
public final class CommentThumbAdapter extends RecyclerView.Adapter<CommentThumbAdapter.CommentThumbViewHolder> {
    /**
     * Rows to show, read by position in onBindViewHolder and counted by getItemCount; no method of
     * this class changes it or calls notify, so whoever fills it must refresh the adapter.
     */
    public List<MessageThumbAndCommentData> items = new ArrayList<>();
    /**
     * Taken from the parent in every onCreateViewHolder and used as the Glide context when loading
     * the picture, so it always holds the context of the latest created holder.
     */
    public Context context;
    /**
     * Receives both row clicks and avatar clicks; while it is null, either click handler throws
     * UninitializedPropertyAccessException.
     */
    public OnItemClickListener clickListener;
    /**
     * Rounded-corner, high-priority options rebuilt in each onCreateViewHolder; while still null,
     * onBindViewHolder skips the Glide load but still makes the picture view visible.
     */
    public RequestOptions requestOptions;

    /**
     * Sets every view of the holder from items at this position, including both visibilities and
     * both click handlers, so a recycled holder keeps nothing from the row it showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull final CommentThumbViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MessageThumbAndCommentData messageThumbAndCommentData = items.get(position);
        // ViewBinder绑定数据与视图
        ViewBinder binder = ViewBinder.INSTANCE;
        // 用户等级
        String userId = String.valueOf(messageThumbAndCommentData.getLevel());
        VipFontTextView levelView = holder.getLevelView();
        // The level number is turned into text before the VIP styling; for example, level 12 goes
        // in as "12".
        binder.bindVipText(userId, levelView);
        // 用户头像与贵族标签
        String userId2 = String.valueOf(messageThumbAndCommentData.getUserId());
        String avatarUrl = messageThumbAndCommentData.getAvatar();
        AppCompatImageView userIconImage = holder.getUserIconImage();
        AppCompatImageView nobleCornerImage = holder.getNobleCornerImage();
        AppCompatImageView nobleCrownImage = holder.getNobleCrownImage();
        // The user id as text and the avatar URL go to ViewBinder, which fills the avatar and both
        // noble images in one call.
        binder.bindUserIcon(userId2, avatarUrl, userIconImage, nobleCornerImage, nobleCrownImage);
        // 用户签名标签/头像框
        String userId3 = String.valueOf(messageThumbAndCommentData.getUserId());
        String signDynamicImg = messageThumbAndCommentData.getSignDynamicImg();
        // A null label image path stops the bind here with a NullPointerException before any label
        // image is bound.
        Intrinsics.checkNotNullExpressionValue(signDynamicImg, "messageThumbAndCommentData.signDynamicImg");
        AppCompatImageView labelImage = holder.getLabelImage();
        binder.bindLabelImage(userId3, signDynamicImg, labelImage);
        // 评论内容
        holder.getContentView().setText(messageThumbAndCommentData.getContent());
        // 评论时间
        TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
        Date commentTime = messageThumbAndCommentData.getTime();
        // formatChatTime needs a Date, so a null time also stops the bind here with a
        // NullPointerException.
        Intrinsics.checkNotNullExpressionValue(commentTime, "messageThumbAndCommentData.time");
        String timeText = timeFormatter.formatChatTime(commentTime);
        holder.getTimeView().setText(timeText);
        // 用户昵称
        holder.getNameView().setText(messageThumbAndCommentData.getName());
        // 动态配图
        String imgUrl;
        // Only the first image is used; with three images, index 0 is loaded and indexes 1 and 2
        // are ignored.
        if (messageThumbAndCommentData.getImages().size() > 0) {
            imgUrl = (String) messageThumbAndCommentData.getImages().get(0);
            RequestOptions requestOptions = this.requestOptions;
            if (requestOptions != null) {
                // Glide loads the image asynchronously into picImage with the 8-pixel rounded
                // corners.
                Glide.with(context).
                        load(imgUrl).
                        apply(requestOptions).
                        into(holder.getPicImage());
            }
            // Hides the moment text, so the picture and the moment text are never visible at the
            // same time.
            holder.getMomentView().setVisibility(View.GONE);
            holder.getPicImage().setVisibility(View.VISIBLE);
        } else {
            // 无图时显示文字配图
            holder.getPicImage().setVisibility(View.GONE);
            // With no images, the moment text takes the picture's place.
            holder.getMomentView().setVisibility(View.VISIBLE);
            holder.getMomentView().setText(messageThumbAndCommentData.getMomentContent());
        }
        // 设置item点击
        holder.itemView.setOnClickListener(v -> handleContentClick(CommentThumbAdapter.this, holder, v));
        // Avatar clicks go to the same listener with the same position; the listener can tell the
        // two apart only by the view it gets, the avatar layout here or the whole row above.
        holder.getUserIconLayout().setOnClickListener(v -> handleActionClick(CommentThumbAdapter.this, holder, v));
    }

    /**
     * Inflates adapter_comment_thumb without attaching it (RecyclerView attaches it later) and
     * refreshes context and requestOptions for the binds that follow.
     */
    @NonNull
    @Override
    public CommentThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "parent.context");
        context = ctx;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            ctx = null;
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.adapter_comment_thumb, parent, false);
        // 动态配图使用圆角变换，高优先级加载
        requestOptions = new RequestOptions().transform(new RoundedCorners(8)).priority(Priority.HIGH);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CommentThumbViewHolder(view);
    }

    /**
     * Replaces any earlier listener; it has to be called before the first click, or the click
     * handlers throw.
     */
    public final void setClickListener(@NotNull OnItemClickListener recyclerViewClickListener) {
        Intrinsics.checkNotNullParameter(recyclerViewClickListener, "recyclerViewClickListener");
        clickListener = recyclerViewClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up each row view once by id so that binding does no lookups.
     */
    public static final class CommentThumbViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public AppCompatImageView labelImage;
        @NotNull
        public AppCompatImageView nobleCornerImage;
        @NotNull
        public AppCompatImageView nobleCrownImage;
        @NotNull
        public AppCompatImageView picImage;
        @NotNull
        public AppCompatImageView userIconImage;
        @NotNull
        public RelativeLayout userIconLayout;
        @NotNull
        public AppCompatTextView contentView;
        @NotNull
        public VipFontTextView levelView;
        @NotNull
        public AppCompatTextView momentView;
        @NotNull
        public AppCompatTextView nameView;
        @NotNull
        public AppCompatTextView timeView;

        /**
         * Each lookup is checked right after it is made, so a layout missing one of these ids
         * fails here with a NullPointerException that names the id.
         */
        public CommentThumbViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            contentView = itemView.findViewById(R.id.tv_content);
            Intrinsics.checkNotNullExpressionValue(this.contentView, "itemView.findViewById(R.id.tv_content)");
            nameView = itemView.findViewById(R.id.tv_name);
            Intrinsics.checkNotNullExpressionValue(this.nameView, "itemView.findViewById(R.id.tv_name)");
            timeView = itemView.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(this.timeView, "itemView.findViewById(R.id.tv_time)");
            momentView = itemView.findViewById(R.id.tv_moment_content);
            Intrinsics.checkNotNullExpressionValue(this.momentView, "itemView.findViewById(R.id.tv_moment_content)");
            labelImage = itemView.findViewById(R.id.iv_lable_img);
            Intrinsics.checkNotNullExpressionValue(this.labelImage, "itemView.findViewById(R.id.iv_lable_img)");
            picImage = itemView.findViewById(R.id.iv_pic);
            Intrinsics.checkNotNullExpressionValue(this.picImage, "itemView.findViewById(R.id.iv_pic)");
            nobleCornerImage = itemView.findViewById(R.id.iv_noble_corner);
            Intrinsics.checkNotNullExpressionValue(this.nobleCornerImage, "itemView.findViewById(R.id.iv_noble_corner)");
            userIconImage = itemView.findViewById(R.id.iv_user_icon);
            Intrinsics.checkNotNullExpressionValue(this.userIconImage, "itemView.findViewById(R.id.iv_user_icon)");
            nobleCrownImage = itemView.findViewById(R.id.iv_noble_crown);
            Intrinsics.checkNotNullExpressionValue(this.nobleCrownImage, "itemView.findViewById(R.id.iv_noble_crown)");
            userIconLayout = itemView.findViewById(R.id.rl_user_icon);
            Intrinsics.checkNotNullExpressionValue(this.userIconLayout, "itemView.findViewById(R.id.rl_user_icon)");
            levelView = itemView.findViewById(R.id.tv_level);
            Intrinsics.checkNotNullExpressionValue(this.levelView, "itemView.findViewById(R.id.tv_level)");
        }

        @NotNull
        public final AppCompatImageView getLabelImage() {
            return this.labelImage;
        }

        @NotNull
        public final AppCompatImageView getNobleCornerImage() {
            return this.nobleCornerImage;
        }

        @NotNull
        public final AppCompatImageView getNobleCrownImage() {
            return this.nobleCrownImage;
        }

        @NotNull
        public final AppCompatImageView getPicImage() {
            return this.picImage;
        }

        @NotNull
        public final AppCompatImageView getUserIconImage() {
            return this.userIconImage;
        }

        @NotNull
        public final RelativeLayout getUserIconLayout() {
            return this.userIconLayout;
        }

        @NotNull
        public final AppCompatTextView getContentView() {
            return this.contentView;
        }

        @NotNull
        public final VipFontTextView getLevelView() {
            return this.levelView;
        }

        @NotNull
        public final AppCompatTextView getMomentView() {
            return this.momentView;
        }

        @NotNull
        public final AppCompatTextView getNameView() {
            return this.nameView;
        }

        @NotNull
        public final AppCompatTextView getTimeView() {
            return this.timeView;
        }
    }

    /**
     * Handles a click on the whole row. The adapter and holder arrive as parameters because the
     * lambda in onBindViewHolder passes them in. It hands the clicked view and the holder's
     * current layout position to the adapter's listener.
     */
    public static final void handleContentClick(CommentThumbAdapter adapter, CommentThumbViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemClickListener listener = adapter.clickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
            listener = (OnItemClickListener)null;
        }
        Intrinsics.checkNotNull(view);
        // getLayoutPosition is read at click time; a holder that is being removed can report -1
        // here.
        listener.onItemClick(view, holder.getLayoutPosition());
    }

    /**
     * Same steps as handleContentClick, but reached from the avatar layout, so the view passed on
     * is userIconLayout rather than the row.
     */
    public static final void handleActionClick(CommentThumbAdapter adapter, CommentThumbViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        OnItemClickListener listener = adapter.clickListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
            listener = (OnItemClickListener)null;
        }
        Intrinsics.checkNotNull(view);
        listener.onItemClick(view, holder.getLayoutPosition());
    }
}
