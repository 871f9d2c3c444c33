/*
 * Binds CharterCardInfo rows for either charter cards or lock cards. The kind is the type given to
 * the constructor, compared with the CardType codes. Because an adapter's type never changes, each
 * holder sets its tip label and asset font once, when created. Each bind fills the duration,
 * expiry and content, and sets a tap listener that reports the row's layout position.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;
import app.model.CardType;

/**
 * Lists the charter or lock cards that can still be used. The type fixed at construction chooses
 * the tip label and the content format.
 */
public final class CouponCardAdapter extends RecyclerView.Adapter<CouponCardAdapter.CardViewHolder> {
    /**
     * Compared with the CHARTER_CARD and LOCK_CARD codes. A value that matches neither leaves the
     * tip at its layout text and gets the lock-card content format.
     */
    public final int type;
    private OnItemClickListener clickListener;
    private List<CharterCardInfo> cards = new ArrayList<>();

    public CouponCardAdapter(int type) {
        this.type = type;
    }

    public static final class CardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tipView;
        public AppCompatTextView timeMinView;
        public AppCompatTextView contentView;
        public AppCompatTextView timeView;

        public CardViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
            timeMinView = itemView.findViewById(R.id.tv_time_min);
            contentView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            // The tip is set here rather than in the bind, since every row of one adapter has the
            // same type.
            if (type == CardType.CHARTER_CARD.getCode()) {
                tipView.setText("包");
            } else if (type == CardType.LOCK_CARD.getCode()) {
                tipView.setText("锁");
            }
            // Typeface.createFromAsset reads the font file from the app's assets; this runs again
            // for every holder created.
            tipView.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/youshebiaotihei.ttf"));
        }
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_coupon_card, parent, false);
        return new CardViewHolder(root, type);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        CharterCardInfo card = cards.get(position);
        // The duration with a "min" suffix; for example, a time of 30 shows "30min".
        holder.timeMinView.setText(card.getTimeMin() + "min");
        holder.timeView.setText(card.getExpireTime() + "到期");
        // Charter cards add their card coins; lock cards show only what they apply to.
        if (type == CardType.CHARTER_CARD.getCode()) {
            holder.contentView.setText("适用于：" + card.getApplyTo() + "\n包机卡币：" + card.getCardCoin());
        } else {
            holder.contentView.setText("适用于：" + card.getApplyTo());
        }
        // The position is read when tapped, so it reflects rows inserted or removed since the
        // bind.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /** Stores the given list by reference and redraws all rows. */
    public void setData(@NonNull List<CharterCardInfo> cards) {
        // Not copied; changes the caller makes later show only at the next notify.
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
