/*
 * Shows the lock cards as a single-choice list. onBindViewHolder draws each card from cardList.
 * The card whose position equals selectedPosition is filled purple with white text; every other
 * card is white with purple text. A tap moves the selection, rebinds the old and new rows, and
 * then reports the new position to the listener. The context comes from the parent in
 * onCreateViewHolder, so a holder must be created before any bind can read the colour.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.LockCardInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * Lock card picker; the tapped card is highlighted, and a selectedPosition of -1 means none.
 */
public final class LockCardAdapter extends RecyclerView.Adapter<LockCardAdapter.LockCardViewHolder> {
    /**
     * Taken from the parent when a holder is created; each bind needs it to resolve the purple
     * colour.
     */
    private Context context;
    private List<LockCardInfo> cardList = new ArrayList<>();
    private OnItemClickListener clickListener;
    private int selectedPosition = -1;

    @NonNull
    @Override
    public LockCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_lock_card, parent, false);
        return new LockCardViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LockCardViewHolder holder, int position) {
        LockCardInfo cardInfo = cardList.get(position);
        holder.timeView.setText(cardInfo.getLockTime() + "min");
        holder.expireView.setText(cardInfo.getExpireTime() + "到期");
        int purple = ContextCompat.getColor(context, R.color.main_purple);
        // Purple is the stroke colour in both states, so only the fill and the text colour change.
        // For example, the selected card gets fill {purple, purple} and white text, and the others
        // get fill {white, white} and purple text.
        boolean selected = selectedPosition == position;
        holder.itemView.setBackground(ShapeDrawables.createStrokeDrawable(
                selected ? new int[]{purple, purple} : new int[]{Color.WHITE, Color.WHITE}, 50, 3, purple));
        holder.timeView.setTextColor(selected ? Color.WHITE : purple);
        holder.expireView.setTextColor(selected ? Color.WHITE : purple);
        holder.itemView.setOnClickListener(v -> {
            // Rebinding the previous row first clears its highlight; the new position is then
            // stored and its row rebound, which draws it highlighted.
            notifyItemChanged(selectedPosition);
            // The adapter position is read at tap time rather than captured at bind, so it stays
            // correct after rows are inserted or moved.
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(selectedPosition);
            if (clickListener != null) {
                clickListener.onItemClick(v, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    public void setData(List<LockCardInfo> lockCardInfos) {
        // Keeps the caller's list itself, not a copy, and leaves selectedPosition unchanged.
        cardList = lockCardInfos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Does not notify; the change shows at the next bind.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    static final class LockCardViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView timeView;
        final AppCompatTextView expireView;

        LockCardViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time_min);
            expireView = itemView.findViewById(R.id.tv_left_time);
        }
    }
}
