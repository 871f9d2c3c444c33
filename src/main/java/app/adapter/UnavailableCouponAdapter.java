/*
 * Lists used or expired cards of a single card type, chosen when the adapter is constructed. The
 * type is handed to each holder, which sets the header character and its asset font. The type is
 * checked again while binding to decide whether the content adds a card coin line. setCoupons
 * replaces the list and redraws it; each row shows minutes, expiry time, a status image and the
 * applicable target.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CharterCardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listener.OnItemClickListener;
import app.model.CardType;

public final class UnavailableCouponAdapter extends RecyclerView.Adapter<UnavailableCouponAdapter.CouponViewHolder> {

    public Context mContext;
    /**
     * Card type code compared against the CardType codes. It is fixed for the adapter's life, so
     * one adapter serves one type.
     */
    public final int type;
    public OnItemClickListener clickListener;
    public List<CharterCardInfo> coupons = new ArrayList();

    public UnavailableCouponAdapter(int type) {
        this.type = type;
    }

    public final static class CouponViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView tipView;       // 头部文字
        public AppCompatImageView statusIcon;          // 状态图标
        public AppCompatTextView nameView;       // 名字 信息
        public AppCompatTextView timeView;       // 时间
        public AppCompatTextView timeMinView;
        public AppCompatTextView contentView;       // 内容
        public LinearLayoutCompat itemLayout;       // 整体

        /**
         * The header character is set once here rather than during binding, because the type never
         * changes for the holder. A type matching neither CHARTER_CARD nor LOCK_CARD keeps the
         * layout's own text.
         */
        public CouponViewHolder(@NonNull View itemView, int type) {
            super(itemView);
            tipView = itemView.findViewById(R.id.tv_tip);
            timeView = itemView.findViewById(R.id.tv_time);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            statusIcon = itemView.findViewById(R.id.iv_status);
            timeMinView = itemView.findViewById(R.id.tv_time_min);
            itemLayout = itemView.findViewById(R.id.ll_item);

            if (type == CardType.CHARTER_CARD.getCode()) {
                tipView.setText("包");
            } else if (type == CardType.LOCK_CARD.getCode()) {
                tipView.setText("锁");
            }
            // Typeface.createFromAsset reads the font file from assets each time a holder is
            // created. The path must exist in assets, or holder creation throws.
            tipView.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/youshebiaotihei.ttf"));
        }

        public AppCompatImageView getStatusIcon() {
            return statusIcon;
        }

        public AppCompatTextView getContent() {
            return contentView;
        }

        public AppCompatTextView getTime() {
            return timeView;
        }

        public AppCompatTextView getTimeMin() {
            return timeMinView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        CharterCardInfo charterCard = coupons.get(position);
        holder.getTimeMin().setText(String.valueOf(charterCard.getTimeMin()));
        // The expiry time text is followed by a fixed suffix.
        holder.getTime().setText(charterCard.getExpireTime() + "到期");
        // Status "3" selects the expired image, and any other value selects the used image.
        // Objects.equals returns false when comparing null with "3", so a null status also gets
        // the used image.
        if (Objects.equals(charterCard.getStatus(), "3")) {
            holder.getStatusIcon().setBackground(ContextCompat.getDrawable(mContext, R.mipmap.unavailable_coupon_expired_bg));
        } else {
            holder.getStatusIcon().setBackground(ContextCompat.getDrawable(mContext, R.mipmap.unavailable_coupon_used_bg));
        }
        // Charter cards get a second line with the card coin value, joined by a newline; other
        // types show only the applicable target.
        if (type == CardType.CHARTER_CARD.getCode()) {
            holder.getContent().setText("适用于：" + charterCard.getApplyTo() + "\n包机卡币：" + charterCard.getCardCoin());
        } else {
            holder.getContent().setText("适用于：" + charterCard.getApplyTo());
        }
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_unavailable_coupon_charter_card, parent, false);
        return new CouponViewHolder(root, type);
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces the list by reference and refreshes every row.
     */
    public void setCoupons(@NonNull List<CharterCardInfo> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }
}
