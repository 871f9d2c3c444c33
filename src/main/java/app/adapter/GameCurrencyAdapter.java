/*
 * Binds RechargeDetail rows with an icon, the coins with their coin name, a price and an optional
 * gift line. The icon and coin name depend on the type given to the constructor. Only type 3 gets
 * the doll coin icon and name; every other type, 1 included, gets the wallet coin icon and the
 * reward name from string resources. When a listener is set, a tap reports the row's layout
 * position. mContext is captured when a holder is created and is needed by every bind.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.RechargeDetail;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * Recharge items of the wallet: coins and price of each. The type is 1 for game coin, 3 for doll
 * coin; it picks the icon and the coin name.
 */
public final class GameCurrencyAdapter extends RecyclerView.Adapter<GameCurrencyAdapter.GameCurrencyHolder> {
    /**
     * Checked only against 3 during the bind.
     */
    private final int type;
    /**
     * Set in onCreateViewHolder; the bind needs it to read the coin name string.
     */
    private Context mContext;
    private List<RechargeDetail> rechargeDetails = new ArrayList<>();

    private OnItemClickListener recyclerViewClickListener;

    public GameCurrencyAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @NotNull
    @Override
    public GameCurrencyHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_game_currency, parent, false);
        return new GameCurrencyHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.recyclerViewClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull GameCurrencyHolder holder, int position) {
        RechargeDetail detail = rechargeDetails.get(position);
        // For example, 100 coins with type 3 show 100 followed by the doll coin name, while type 1
        // shows 100 followed by the string resource's name.
        String coinName = type == 3 ? "娃娃币" : mContext.getString(R.string.game_recharge_reward_name);
        holder.getIcon().setImageResource(type == 3 ? R.mipmap.wallet_doll : R.mipmap.wallet_coin);
        holder.getCoin().setText(detail.getGetCoins() + coinName);
        // The yuan sign followed by the bean's rounded consume money.
        holder.getPrice().setText("¥" + detail.getRoundedConsumeMoney());
        // The gift line shows only when the item gives something extra.
        holder.getGive().setText(detail.getGiveContent());
        // TextUtils.isEmpty counts both null and "" as empty. Setting visibility on every bind
        // also stops a recycled row from keeping the state the previous item gave it.
        holder.getGive().setVisibility(TextUtils.isEmpty(detail.getGiveContent()) ? View.GONE : View.VISIBLE);

        // The position is read when tapped, so it matches the row's current place in the list.
        holder.itemView.setOnClickListener(v -> {
            if (recyclerViewClickListener != null) {
                recyclerViewClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    /**
     * The list is stored by reference and every row is rebound.
     */
    public void setData(List<RechargeDetail> rechargeDetails) {
        this.rechargeDetails = rechargeDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rechargeDetails.size();
    }

    /**
     * Looks up the four views once per holder so that binds reuse them through the getters.
     */
    static final class GameCurrencyHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView icon;
        private final AppCompatTextView coin;
        private final AppCompatTextView give;
        private final AppCompatTextView price;

        public GameCurrencyHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            coin = itemView.findViewById(R.id.tv_coin);
            give = itemView.findViewById(R.id.tv_give);
            price = itemView.findViewById(R.id.tv_price);
        }

        public AppCompatImageView getIcon() {
            return icon;
        }

        public AppCompatTextView getCoin() {
            return coin;
        }

        public AppCompatTextView getGive() {
            return give;
        }

        public AppCompatTextView getPrice() {
            return price;
        }
    }
}
