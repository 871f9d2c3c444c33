/*
 * Lists feedback entries, each with a status label, an optional appeal label and appeal time, an
 * unread badge and a time. onBindViewHolder logs the entry's content and passes its status code to
 * bindStatus. bindStatus maps that code onto the status text and color and onto the appeal label's
 * visibility, background, text and color. bindStatus reads colors through the Context cached in
 * onCreateViewHolder, so it may only run for holders that RecyclerView has created. Taps on the
 * row and on the appeal label go to the same listener with the row's current position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OrderStatus;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.FeedBackDetail;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.Logger;
import androidx.core.content.ContextCompat;

public final class FeedBackAdapter extends RecyclerView.Adapter<FeedBackAdapter.FeedBackViewHolder> {

    public OnItemClickListener clickListener;
    public Context mContext;
    public List<FeedBackDetail> feedBackDetails = new ArrayList<>();

    /**
     * Starts from defaults: the default status text in #666666, both appeal views hidden, and a
     * solid main_purple background with white text ready for the appeal label. Only Pending and
     * Processing change the status text. Every other code, including one that matches no branch,
     * keeps the default. Example: AppealProcessing keeps the default status text, shows the appeal
     * label with a white, main_purple-stroked background and purple text, and shows the appeal
     * time.
     */
    public final void bindStatus(int status, FeedBackViewHolder holder, FeedBackDetail detail){
        int textColor = Color.parseColor("#666666");
        String text = "已完结";
        GradientDrawable gd = ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 0F);
        int appealTextColor = Color.WHITE;
        String appealText = "申诉";
        boolean isVisible = false;
        boolean isTimeVisible = false;

        if(status == OrderStatus.Pending.getCode()){
            isVisible = false;
            isTimeVisible = false;
            textColor = Color.parseColor("#FA6400");
            text = "待处理";
        }else if(status == OrderStatus.Processing.getCode()){
            isVisible = false;
            isTimeVisible = false;
            textColor = Color.parseColor("#44D7B6");
            text = "处理中";
        }else if(status == OrderStatus.ClosedCanAppeal.getCode()){
            isVisible = true;
            isTimeVisible = false;
        }else if(status == OrderStatus.AppealPending.getCode()){
            isVisible = true;
            isTimeVisible = true;
            appealTextColor = ContextCompat.getColor(mContext, R.color.main_purple);
            // createStrokeDrawable gets a white fill and a main_purple stroke, matching the text
            // color set above. The two in-progress appeal codes differ only in their label.
            gd = ShapeDrawables.createStrokeDrawable(Color.WHITE, 0F, 3,  ContextCompat.getColor(mContext, R.color.main_purple));
            appealText = "申诉待处理";
        }else if(status == OrderStatus.AppealProcessing.getCode()){
            isVisible = true;
            isTimeVisible = true;
            appealTextColor = ContextCompat.getColor(mContext, R.color.main_purple);
            gd = ShapeDrawables.createStrokeDrawable(Color.WHITE, 0F, 3,  ContextCompat.getColor(mContext, R.color.main_purple));
            appealText = "申诉处理中";
        }else if(status == OrderStatus.ClosedAndAppealed.getCode()){
            isVisible = true;
            isTimeVisible = true;
            appealTextColor = Color.parseColor("#666666");
            // Uses the text_color6 resource for the stroke and #666666 for the text instead of
            // purple.
            gd = ShapeDrawables.createStrokeDrawable(Color.WHITE, 0F, 3,  ContextCompat.getColor(mContext, R.color.text_color6));
            appealText = "申诉已完结";
        }else if(status == OrderStatus.ClosedWithoutAppeal.getCode()){

        }
        holder.getStatusText().setText(text);
        holder.getStatusText().setTextColor(textColor);

        // Visibility is set on every bind because holders are recycled. Without it, a row reused
        // from an appeal state would keep its appeal views.
        holder.getAppealText().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        holder.getAppealTimeText().setVisibility(isTimeVisible ? View.VISIBLE : View.GONE);
        // Background, text and time are written only when the label is shown; a hidden label keeps
        // the previous row's content.
        if(isVisible){
            holder.getAppealText().setBackground(gd);
            holder.getAppealText().setText(appealText);
            holder.getAppealText().setTextColor(appealTextColor);
            if(isTimeVisible){
                holder.getAppealTimeText().setText("申诉时间：" + detail.getAppealTime());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeedBackViewHolder holder, int position) {
        FeedBackDetail feedBackDetail = feedBackDetails.get(position);
        // Logs each entry's content on every bind, including rebinds while scrolling.
        Logger.log(feedBackDetail.getContent());
        int status = feedBackDetail.getStatus();
        bindStatus(status, holder, feedBackDetail);
        // Only the badge's visibility depends on getUnreadNum(); its text is not set here.
        holder.getUnreadNumText().setVisibility(feedBackDetail.getUnreadNum() > 0 ? View.VISIBLE : View.GONE);
        holder.getTimeText().setText(feedBackDetail.getTime());

        // The listener must be set before any tap, since neither handler checks for null. The
        // position is read at tap time.
        holder.getRootLayout().setOnClickListener(v -> {
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });

        // The appeal label reports the same position as a row tap, so the listener separates the
        // two by the View it receives.
        holder.getAppealText().setOnClickListener(v -> {
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });

    }

    @NonNull
    @Override
    public FeedBackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_feedback_list,parent,false);
        return new FeedBackViewHolder(view);
    }

    public final void setOnItemClickListener(@NonNull OnItemClickListener recyclerViewClickListener){
        this.clickListener = recyclerViewClickListener;
    }

    public final void setFeedBackDetails(@NonNull List<FeedBackDetail> feedBackDetails){
        // Keeps the caller's list, not a copy, and redraws all rows.
        this.feedBackDetails = feedBackDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return feedBackDetails.size();
    }

    /**
     * Caches the row's views once per inflated row for use by bindStatus and onBindViewHolder.
     */
    public static final class FeedBackViewHolder extends RecyclerView.ViewHolder{

        public TextView unreadNumText;
        public TextView timeText;
        public TextView statusText;
        public TextView appealText;
        public TextView appealTimeText;
        public ShapeLinearLayout rootLayout;

        public FeedBackViewHolder(@NonNull View itemView) {
            super(itemView);
            unreadNumText = itemView.findViewById(R.id.tv_unread_num);
            timeText = itemView.findViewById(R.id.tv_time);
            statusText = itemView.findViewById(R.id.tv_status);
            appealText = itemView.findViewById(R.id.tv_appeal);
            appealTimeText = itemView.findViewById(R.id.tv_appeal_time);
            rootLayout = itemView.findViewById(R.id.ll_all);
        }

        public final ShapeLinearLayout getRootLayout() {
            return rootLayout;
        }

        public final TextView getAppealText() {
            return appealText;
        }

        public final TextView getAppealTimeText() {
            return appealTimeText;
        }

        public final TextView getStatusText() {
            return statusText;
        }

        public final TextView getTimeText() {
            return timeText;
        }

        public final TextView getUnreadNumText() {
            return unreadNumText;
        }
    }
}
