/*
 * RecyclerView adapter that shows a moment's comments. Each row has the author's name, icon and
 * badges, the time, the text, and a nested, non-scrolling list of replies. Rows are bound from the
 * comments list, which setComments replaces as a whole. Clicks go to one CommentItemListener: a
 * row click reports its comment, and a reply click reports the reply through the listener copied
 * into each holder on bind. A listener set later therefore reaches row clicks at once, but reaches
 * reply clicks only after the rows are bound again.
 */
package com.melvilia.kangarooplanet.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ReplyAdapter;

import app.util.ViewBinder;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MomentComment;
import com.melvilia.kangarooplanet.data.bean.ReplyInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.VipFontTextView;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

import androidx.core.content.ContextCompat;

/**
 * 动态评论列表适配器
 */
public final class MomentCommentAdapter extends RecyclerView.Adapter<MomentCommentAdapter.ViewHolder> {

    /**
     * Holds the list passed to setComments by reference, so the caller's later changes show up
     * here after a notify call.
     */
    public List<MomentComment> comments = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder is created.
     */
    public Context context;

    /**
     * Read at click time for row clicks, and copied into each holder on bind for reply clicks.
     */
    public OnItemClickListener.CommentItemListener listener;

    public MomentCommentAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_moment_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MomentComment momentComment = comments.get(position);
        holder.getUserNameView().setText(momentComment.getName());

        holder.getTimeView().setText(momentComment.getFormattedCreateTime());
        holder.getContentView().setText(momentComment.getCommentContent());
        ViewBinder.INSTANCE.bindUserIcon(String.valueOf(momentComment.getWhetherNoblePlayer()), momentComment.getUserImg(), holder.getUserIcon(), holder.getNobleCornerView(), holder.getNobleCrownView());
        ViewBinder.INSTANCE.bindVipText(String.valueOf(momentComment.getLevelId()), holder.getLevelView());
        String lableImg = momentComment.getSignDynamicImg();
        ViewBinder.INSTANCE.bindLabelImage(String.valueOf(momentComment.getWhetherNoblePlayer()), lableImg, holder.getLabelImageView());

        // A null reply list hides the nested list; an empty non-null list keeps it visible with no
        // rows.
        if (momentComment.getReplyInfos() != null) {
            ReplyAdapter replyAdapter = holder.getReplyAdapter();
            List<ReplyInfo> replyInfoList = momentComment.getReplyInfos();
            // Each holder owns its ReplyAdapter, so rebinding a recycled holder swaps in this
            // comment's replies.
            replyAdapter.setReplyInfos(replyInfoList);
            holder.getReplyRecycler().setVisibility(View.VISIBLE);
        } else {
            holder.getReplyRecycler().setVisibility(View.GONE);
        }
        // Refreshed on every bind so a recycled holder reports replies to the current listener.
        holder.setCommentListener(listener);
        // The lambda captures this row's comment at bind time, and a new lambda replaces it when
        // the holder is rebound.
        holder.itemView.setOnClickListener(v -> dispatchCommentClick(this, momentComment, v));
    }

    /**
     * Checks the listener at click time, so clicks before setMomentCommentListener are ignored.
     */
    private static final void dispatchCommentClick(MomentCommentAdapter adapter, MomentComment momentComment, View it) {
        if (adapter.listener != null) {
            adapter.listener.onCommentClick(momentComment);
        }
    }

    public final void setMomentCommentListener(OnItemClickListener.CommentItemListener momentCommentListener) {
        this.listener = momentCommentListener;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * 设置评论列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public final void setComments(List<MomentComment> momentComments) {
        this.comments = momentComments;
        // Redraws every row, because no per-item difference is computed.
        notifyDataSetChanged();
    }

    /**
     * 评论条目的视图持有者
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looks up the row's views once and sets up the reply list. It gets a vertical
         * LinearLayoutManager with vertical scrolling turned off, so the outer list handles all
         * scrolling. It also gets a solid content_text_bg background and a click handler that
         * forwards the tapped reply.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            
            AppCompatTextView appCompatTextView = itemView.findViewById(R.id.tv_user_name);
            this.userNameView = (AppCompatTextView) appCompatTextView;
            
            AppCompatTextView appCompatTextView2 = itemView.findViewById(R.id.tv_time);
            this.timeView = (AppCompatTextView) appCompatTextView2;
            
            AppCompatTextView appCompatTextView3 = itemView.findViewById(R.id.tv_content);
            this.contentView = (AppCompatTextView) appCompatTextView3;
            
            View findViewById = itemView.findViewById(R.id.recyclerView_reply);
            this.replyRecycler = (RecyclerView) findViewById;
            this.replyAdapter = new ReplyAdapter();
            
            AppCompatImageView appCompatImageView = itemView.findViewById(R.id.iv_user_icon);
            this.userIcon = (AppCompatImageView) appCompatImageView;

            AppCompatImageView appCompatImageView2 = itemView.findViewById(R.id.tv_noble_crown);
            this.nobleCrownView = (AppCompatImageView) appCompatImageView2;

            AppCompatImageView appCompatImageView3 = itemView.findViewById(R.id.tv_noble_corner);
            this.nobleCornerView = (AppCompatImageView) appCompatImageView3;

            AppCompatImageView loselessImageView = itemView.findViewById(R.id.iv_lable_img);
            this.labelImageView = (AppCompatImageView) loselessImageView;

            VipFontTextView vipFontTextView = itemView.findViewById(R.id.tv_level);
            this.levelView = (VipFontTextView) vipFontTextView;
            
            this.replyRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            this.replyRecycler.setAdapter(this.replyAdapter);
            this.replyRecycler.setBackground(ShapeDrawables.solid(ContextCompat.getColor(itemView.getContext(), R.color.content_text_bg), 20.0F));
            this.replyAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // position indexes this comment's replies; commentListener is read at click
                    // time, so it reflects the latest bind.
                    ReplyInfo replyInfo = replyAdapter.getItem(position);
                    if (commentListener != null) {
                        commentListener.onReplyClick(replyInfo);
                    }
                }
            });
        }

        public ReplyAdapter replyAdapter;
        public RecyclerView replyRecycler;
        public AppCompatTextView contentView;
        public AppCompatTextView timeView;
        public AppCompatImageView userIcon;
        public AppCompatImageView nobleCrownView;
        public AppCompatImageView nobleCornerView;
        public AppCompatImageView labelImageView;
        public VipFontTextView levelView;
        public AppCompatTextView userNameView;
        /**
         * Set on each bind from the adapter's listener; while it is null, reply taps are dropped.
         */
        public OnItemClickListener.CommentItemListener commentListener;
        
        public final void setCommentListener(OnItemClickListener.CommentItemListener momentCommentListener) {
            this.commentListener = momentCommentListener;
        }

        public final AppCompatImageView getLabelImageView() {
            return labelImageView;
        }

        public final AppCompatImageView getUserIcon() {
            return userIcon;
        }

        public final ReplyAdapter getReplyAdapter() {
            return replyAdapter;
        }

        public final RecyclerView getReplyRecycler() {
            return replyRecycler;
        }

        public final AppCompatTextView getContentView() {
            return contentView;
        }

        public final VipFontTextView getLevelView() {
            return levelView;
        }

        public final AppCompatImageView getNobleCornerView() {
            return nobleCornerView;
        }

        public final AppCompatImageView getNobleCrownView() {
            return nobleCrownView;
        }

        public final AppCompatTextView getTimeView() {
            return timeView;
        }

        public final AppCompatTextView getUserNameView() {
            return userNameView;
        }
        
    }

}
