/*
 * Shows a list of charter cards, each with its minutes, coin cost and expiry text, and keeps one
 * card highlighted as selected. setCardList replaces the whole list and redraws it.
 * onCreateViewHolder stores the parent's context, and onBindViewHolder reads colors through it, so
 * binding depends on a holder having been created first. Tapping a card moves the highlight to it
 * and then reports the tap to the listener given to setClickListener.
 */
package app.adapter;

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
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.util.Logger;

public final class CharterCardAdapter extends RecyclerView.Adapter<CharterCardAdapter.CharterCardViewHolder> {
    public Context context;
    public List<CharterCardInfo> cardList = new ArrayList<>();
    public OnItemClickListener clickListener;
    /**
     * Index of the highlighted card; -1 matches no position, so nothing starts highlighted.
     * setSelectedPosition changes it without notifying, so the highlight only moves when the
     * affected rows are next bound.
     */
    public int selectedPosition = -1;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CharterCardViewHolder holder, final int position) {
        CharterCardInfo cardInfo = cardList.get(position);
        // Minutes get a "min" suffix, e.g. 30 becomes "30min"; the expiry line likewise gets a
        // fixed suffix appended.
        holder.getTimeMinView().setText(cardInfo.getTimeMin() + "min");
        holder.getCoinView().setText(String.valueOf(cardInfo.getCardCoin()));
        holder.getLeftTimeView().setText(cardInfo.getExpireTime() + "到期");

        // The selected card gets a purple fill with white text; every other card gets a white
        // fill, a purple stroke and purple text. Both branches set background and all three text
        // colors because a recycled holder keeps whatever its previous binding set.
        if (selectedPosition == position) {
            // Both entries of the color array are the same purple, and purple is also passed as
            // the last color argument.
            holder.itemView.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{ContextCompat.getColor(context, R.color.main_purple),
                    ContextCompat.getColor(context, R.color.main_purple)}, 50, 3, ContextCompat.getColor(context, R.color.main_purple)));
            holder.getLeftTimeView().setTextColor(Color.WHITE);
            holder.getCoinView().setTextColor(Color.WHITE);
            holder.getTimeMinView().setTextColor(Color.WHITE);
        } else {
            holder.itemView.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{Color.WHITE,
                    Color.WHITE}, 50, 3, ContextCompat.getColor(context, R.color.main_purple)));
            holder.getLeftTimeView().setTextColor(ContextCompat.getColor(context, R.color.main_purple));
            holder.getCoinView().setTextColor(ContextCompat.getColor(context, R.color.main_purple));
            holder.getTimeMinView().setTextColor(ContextCompat.getColor(context, R.color.main_purple));
        }
        holder.itemView.setOnClickListener(v -> {
            Logger.log("position = " + position + "  layoutPosition = " + holder.getLayoutPosition() + " ");
            // The old selection is refreshed before selectedPosition changes so it redraws in the
            // plain style, then the new row redraws highlighted; e.g. moving from card 2 to card 5
            // rebinds row 2 plain and row 5 purple.
            notifyItemChanged(selectedPosition);
            selectedPosition = position;
            notifyItemChanged(position);
            // The listener gets the holder's layout position, not the position captured at bind
            // time, and is called without a null check, so setClickListener has to be called
            // before a card is tapped.
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });
    }

    @NonNull
    @Override
    public CharterCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept for later binds, which resolve every color through this context.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_charter_card_dialog, parent, false);
        return new CharterCardViewHolder(view);
    }

    public final void setClickListener(@NonNull OnItemClickListener recyclerViewClickListener) {
        this.clickListener = recyclerViewClickListener;
    }

    public final void setCardList(@NonNull List<CharterCardInfo> charterCardInfo) {
        // The passed list is kept by reference and the whole list is redrawn; selectedPosition is
        // left as it was.
        this.cardList = charterCardInfo;
        notifyDataSetChanged();
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    /**
     * Looks up the three text views once per inflated row.
     */
    public static final class CharterCardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView coinView;
        public AppCompatTextView timeMinView;
        public AppCompatTextView leftTimeView;

        public CharterCardViewHolder(@NonNull View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.tv_coin);
            coinView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_time_min);
            timeMinView = (AppCompatTextView) view;
            view = itemView.findViewById(R.id.tv_left_time);
            leftTimeView = (AppCompatTextView) view;
            // A grey shape is set as the starting background; onBindViewHolder replaces it with
            // the purple or white style on every bind.
            itemView.setBackground(ShapeDrawables.createStrokeDrawable(new int[]{ContextCompat.getColor(itemView.getContext(), R.color.grey_ef),
                    ContextCompat.getColor(itemView.getContext(), R.color.grey_ef)}, 50, 3, ContextCompat.getColor(itemView.getContext(), R.color.grey_ef)));
        }

        public final AppCompatTextView getCoinView() {
            return this.coinView;
        }

        public final AppCompatTextView getLeftTimeView() {
            return this.leftTimeView;
        }

        public final AppCompatTextView getTimeMinView() {
            return this.timeMinView;
        }
    }
}
