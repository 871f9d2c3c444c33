/*
 * Shows a feedback thread as one list with three kinds of row: the user's own messages, replies
 * from staff, and one-line review notices. getItemViewType picks the kind from each reply's reply
 * type and user type. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it in. The two message kinds share ReplyViewHolder and differ only in layout and in the bubble,
 * avatar and label set during binding. Pictures arrive as one comma-separated string, which is
 * split and handed to a picture adapter owned by each row. The Context used for Glide and
 * UserSession is captured in onCreateViewHolder, so binding depends on a holder having been
 * created first.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FeedbackReply;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.util.ListSpacingDecoration;
import app.util.UserSession;
import kotlin.text.StringsKt;

public final class FeedbackDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in display order. Positions given to getItemViewType and onBindViewHolder index
     * straight into this list.
     */
    public List<FeedbackReply> replies = new ArrayList();
    public ArrayList<String> picUrls = new ArrayList<>();
    public Context mContext;

    /**
     * View type ids, fixed by the constructor as 1, 2 and 3 and compared in onCreateViewHolder.
     */
    public final int typeMine;

    public final int typeService;

    public final int typeMiddle;

    /**
     * Stores the given list itself and redraws every row. An empty list is ignored and the rows
     * already shown stay on screen, so this method cannot clear the list.
     */
    public final void setReplies(List<FeedbackReply> replies) {
        if (replies.isEmpty()) {
            return;
        }
        this.replies = replies;
        notifyDataSetChanged();
    }

    public FeedbackDetailAdapter() {
        this.typeMine = 1;
        this.typeService = 2;
        this.typeMiddle = 3;
    }

    // Reply type "0" is a message (user type "1" is the user's own); anything else is a review notice
    @Override
    public int getItemViewType(int position) {
        // Example: reply type "0" with user type "1" gives 1, reply type "0" with user type "0"
        // gives 2, and reply type "1" gives 3 whatever the user type.
        if (TextUtils.equals(this.replies.get(position).getReplyType(), "0")) {
            if (TextUtils.equals(this.replies.get(position).getUserType(), "1")) {
                return this.typeMine;
            }
            return this.typeService;
        }
        return this.typeMiddle;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeedbackReply feedbackReply = this.replies.get(position);

        // This one list is reused for every bind. It is cleared first so that only this reply's
        // picture URLs are collected, and each row is passed its own copy.
        this.picUrls.clear();
        // Message rows and notice rows hold different views, so binding branches on the holder
        // class that onCreateViewHolder chose for this position's view type.
        if (holder instanceof ReplyViewHolder) {
            ((ReplyViewHolder) holder).getTimeText().setText(feedbackReply.getTime());
            // Null or empty content hides the text view. VISIBLE is set again on the other branch
            // because a recycled holder may have been hidden by an earlier row.
            if (TextUtils.isEmpty(feedbackReply.getContent())) {
                ((ReplyViewHolder) holder).getContentText().setVisibility(View.GONE);
            } else {
                ((ReplyViewHolder) holder).getContentText().setVisibility(View.VISIBLE);
                ((ReplyViewHolder) holder).getContentText().setText(feedbackReply.getContent());
            }
            Drawable drawable;
            // User type "1" is the current user's own message. It gets the blue right-hand bubble
            // and the signed-in user's avatar from UserSession, not an avatar from the reply.
            if (TextUtils.equals(feedbackReply.getUserType(), "1")) {
                drawable = ShapeDrawables.rightBubble(Color.parseColor("#0091FF"), 20.0f);
                ((ReplyViewHolder) holder).getBubble().setBackground(drawable);
                Glide.with(this.mContext).load(UserSession.getInstance(this.mContext).getUserInfo().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(((ReplyViewHolder) holder).getUserImage());
            } else {
                // Every other user type gets the grey left-hand bubble and a role label: user type
                // "0" gets the first label and any other value gets the second.
                drawable = ShapeDrawables.leftBubble(Color.parseColor("#f6f6f6"), 20.0f);
                ((ReplyViewHolder) holder).getBubble().setBackground(drawable);
                if (TextUtils.equals(feedbackReply.getUserType(), "0")) {
                    ((ReplyViewHolder) holder).getManagerTypeText().setText("客服");
                } else {
                    ((ReplyViewHolder) holder).getManagerTypeText().setText("主管");
                }
            }
            // The picture recycler and the dot text are switched on every bind, in both
            // directions, because holders are reused.
            if (TextUtils.isEmpty(feedbackReply.getPicList())) {
                ((ReplyViewHolder) holder).getPicsRecycler().setVisibility(View.GONE);
                ((ReplyViewHolder) holder).getDotText().setVisibility(View.GONE);
            } else {
                // Splits on commas with no limit. For example, "a.jpg,b.jpg,c.jpg" becomes three
                // URLs, which are appended one by one to picUrls.
                List picUrl = StringsKt.split(feedbackReply.getPicList(), new String[]{","}, false, 0);
                int i = 0;
                int size = picUrl.size();
                while (i < size) {
                    String item = (String) picUrl.get(i);
                    i++;
                    this.picUrls.add(item);
                }
                ((ReplyViewHolder) holder).getPicAdapter().setPictures(new ArrayList<>(this.picUrls));
                ((ReplyViewHolder) holder).getPicsRecycler().setVisibility(View.VISIBLE);
                // The dot text appears only for more than two pictures: three URLs show it, two
                // hide it.
                if (picUrl.size() > 2) {
                    ((ReplyViewHolder) holder).getDotText().setVisibility(View.VISIBLE);
                } else {
                    ((ReplyViewHolder) holder).getDotText().setVisibility(View.GONE);
                }
            }
        } else if (holder instanceof NoticeViewHolder) {
            AppCompatTextView timeText = ((NoticeViewHolder) holder).getTimeText();
            // The time is placed inside an HTML string so that the trailing phrase can take its
            // own colour through a font tag.
            timeText.setText(Html.fromHtml("我于" + feedbackReply.getTime() + " <font color='#F7B500'>提出审议</font>"));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Overwritten with the parent's Context on each creation. Binding needs it for Glide and
        // UserSession.
        this.mContext = context;
        RecyclerView.ViewHolder viewHolder;
        // Mine and service rows both use ReplyViewHolder with different layouts. Any other type,
        // typeMiddle included, falls through to the notice layout.
        if (viewType == this.typeMine) {
            viewHolder = new ReplyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_feedback_detail_mine, parent, false));
        } else if (viewType == this.typeService) {
            viewHolder = new ReplyViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_feedback_detail_customer_service, parent, false));
        } else {
            viewHolder = new NoticeViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.adapter_feedback_detail_middle, parent, false));
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return this.replies.size();
    }

    /**
     * Holds the views of one message row plus its own horizontal picture adapter. The adapter is
     * created once per holder, so rebinding only swaps the picture list.
     */
    public static final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView contentText;
        public LinearLayoutCompat bubble;
        public AppCompatTextView managerTypeText;
        public AppCompatTextView timeText;
        public RecyclerView picsRecycler;
        public AppCompatImageView userImage;
        public AppCompatTextView dotText;
        public final FeedbackPicAdapter picAdapter;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            this.bubble = itemView.findViewById(R.id.ll_content);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.timeText = itemView.findViewById(R.id.tv_time);
            this.dotText = itemView.findViewById(R.id.tv_dot);
            this.managerTypeText = itemView.findViewById(R.id.tv_manager_type);
            this.picsRecycler = itemView.findViewById(R.id.rc_pics);
            this.userImage = itemView.findViewById(R.id.iv_user);
            this.picAdapter = new FeedbackPicAdapter();
            // The layout manager, decoration and adapter are attached once here. Adding the
            // decoration during binding would stack another one on every bind.
            this.picsRecycler.setLayoutManager(new LinearLayoutManager(this.picsRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            this.picsRecycler.addItemDecoration(new ListSpacingDecoration(20));
            this.picsRecycler.setAdapter(this.picAdapter);
        }

        public final AppCompatImageView getUserImage() {
            return this.userImage;
        }

        public final LinearLayoutCompat getBubble() {
            return this.bubble;
        }

        public final FeedbackPicAdapter getPicAdapter() {
            return this.picAdapter;
        }

        public final RecyclerView getPicsRecycler() {
            return this.picsRecycler;
        }

        public final AppCompatTextView getContentText() {
            return this.contentText;
        }

        public final AppCompatTextView getTimeText() {
            return this.timeText;
        }

        public final AppCompatTextView getDotText() {
            return this.dotText;
        }

        public final AppCompatTextView getManagerTypeText() {
            return this.managerTypeText;
        }
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView timeText;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            this.timeText = itemView.findViewById(R.id.tv_time);
        }

        public final AppCompatTextView getTimeText() {
            return this.timeText;
        }
    }
}
