/*
 * Shows event entries in a RecyclerView, one inflated row per EventDetail, with a rounded Glide
 * image, a title, a time and a start–end range. setEventDetails swaps the backing list and forces
 * a full refresh. onCreateViewHolder captures the parent's Context and builds the image options
 * that onBindViewHolder reuses for each row, and row taps go to the listener from
 * setRecyclerViewClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.EventDetail;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 活动列表适配器
 */
public final class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;

    public OnItemClickListener recyclerViewClickListener;

    public List<EventDetail> eventDetails = new ArrayList<>();

    /**
     * Rebuilt on every onCreateViewHolder call; binding needs it to have been set there first.
     */
    public RequestOptions requestOptions;

    /** 设置 RecyclerView 子项点击事件 */
    public void setRecyclerViewClickListener(OnItemClickListener listener) {
        this.recyclerViewClickListener = listener;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to it show only after another
     * notify; it must not be null because getItemCount calls size on it.
     */
    public void setEventDetails(List<EventDetail> details) {
        this.eventDetails = details;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eventDetails.size();
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_event_list, parent, false);
        //设置图片圆角角度
        RoundedCorners roundedCorners = new RoundedCorners(20);
        //通过RequestOptions扩展功能
        BaseRequestOptions options = new RequestOptions().transform(roundedCorners).priority(Priority.HIGH);
        // The cast holds because transform and priority called on a RequestOptions return a
        // RequestOptions.
        requestOptions = (RequestOptions)options;
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, final int position) {
        final EventDetail detail = eventDetails.get(position);
        Glide.with(context).load(detail.getImageUrl()).apply(requestOptions).into(holder.getImageView());
        holder.getTitleView().setText(detail.getTitle());
        holder.getTimeView().setText(String.valueOf(detail.getTime()));
        // Both times are joined as they are after the label; the click listener below reports the
        // position captured at bind time and needs setRecyclerViewClickListener to have been
        // called first.
        holder.getStartEndTimeView().setText("活动时间：" + detail.getStartTime() + " ~ " + detail.getEndTime());

        //设置监听
        holder.itemView.setOnClickListener(v -> recyclerViewClickListener.onItemClick(v, position));
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;

        public AppCompatTextView titleView;

        public AppCompatTextView timeView;

        public AppCompatTextView startEndTimeView;

        public EventViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_event_img);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            startEndTimeView = itemView.findViewById(R.id.tv_start_end_time);
        }

        public AppCompatImageView getImageView() {
            return imageView;
        }

        public AppCompatTextView getTimeView() {
            return timeView;
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }

        public AppCompatTextView getStartEndTimeView() {
            return startEndTimeView;
        }
    }
}
