/*
 * Shows recharge events as a list of rounded images loaded with Glide from each event's image URL.
 * setEvents replaces the list and redraws it. A tap on a row passes the view and its current
 * layout position to the OnItemClickListener set with setClickListener. No selection state is
 * kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.EventDetail;
import com.melvilia.kangarooplanet.ui.view.CornerImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

public final class RechargeEventAdapter extends RecyclerView.Adapter<RechargeEventAdapter.RechargeEventHolder> {

    private Context mContext;
    /**
     * Empty until setEvents is called, so the list starts with no rows.
     */
    private List<EventDetail> events = new ArrayList<>();

    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickListener recyclerViewClickListener;

    @NonNull
    @NotNull
    @Override
    public RechargeEventHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adater_recharge_event, parent, false);
        return new RechargeEventHolder(view);
    }

    public void setClickListener(OnItemClickListener listener){
        this.recyclerViewClickListener=listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RechargeEventHolder holder, int position) {
        EventDetail eventDetail = events.get(position);
        Glide.with(mContext)
                .load(eventDetail.getImageUrl())
                .into(holder.getImage());

        holder.itemView.setOnClickListener(v -> {
            // Uses the layout position at click time, so a row that has moved but not yet been
            // rebound still reports its current place.
            recyclerViewClickListener.onItemClick(v,holder.getLayoutPosition());
        });
    }

    public void setEvents(List<EventDetail> eventDetails){
        // The adapter keeps the caller's list itself, and a full refresh follows.
        this.events = eventDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    static final class RechargeEventHolder extends RecyclerView.ViewHolder {

        private CornerImageView image;
        public RechargeEventHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_pic);
            // Corners get radius 30 once, when the holder is created, and keep it across every
            // rebind because the image view is reused.
            image.setRoundCorner(30);
        }

        public CornerImageView getImage() {
            return image;
        }
    }
}
