/*
 * Shows one row per account entry in a RecyclerView, each with a title, a binding-status label and
 * an arrow. onCreateViewHolder inflates the row and caches the Context, and onBindViewHolder later
 * needs that Context for a resource color, so binding depends on RecyclerView creating a holder
 * first. An entry counts as bound when its value is non-empty, and a bound mobile entry shows its
 * masked number instead of a label. Row clicks go to the listener along with the bound position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.SharePlatform;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AccountAdapterItem;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    /**
     * Optional: while it is null, row clicks do nothing.
     */
    public OnItemClickListener clickListener;
    public Context mContext;
    public List<AccountAdapterItem> accountItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull AccountAdapter.AccountViewHolder holder, int position) {
        AccountAdapterItem data = accountItems.get(position);
        holder.getNameText().setText(data.getTitle());
        // A status of 1 means no value and keeps the arrow visible; 0 means a value exists and
        // hides it. Both branches below assign it again.
        int status = TextUtils.isEmpty(data.getValue()) ? 1 : 0 ;
        // The first label and the parsed fixed color are the defaults. The else branch replaces
        // both for an entry that has a value.
        String statusText= "未绑定";
        int color = Color.parseColor("#E15200");
        if(TextUtils.isEmpty(data.getValue())){
            status = 1;
        }else{
            statusText = "已绑定";
            if(data.getCode() == SharePlatform.Mobile.getCode()){
                // The value needs at least seven characters or substring(7) throws; for example
                // "12345678901" becomes "123" + "****" + "8901".
                String accountId = data.getValue();
                // characters 3 to 6 of the number are masked
                String accountTel = accountId.substring(0, 3) + "****" + accountId.substring(7);
                statusText = accountTel;
            }
            // mContext is assigned in onCreateViewHolder, which RecyclerView runs before it binds
            // that holder.
            color = mContext.getColor(R.color.text_color3);
            status = 0;
        }
        holder.getStatusText().setText(statusText);
        holder.getStatusText().setTextColor(color);
        // INVISIBLE rather than GONE keeps the arrow's layout space on bound rows.
        holder.getArrowImage().setVisibility(status == 0 ? View.INVISIBLE : View.VISIBLE);

        // The lambda captures the position passed to this bind call, and the next bind of this
        // holder replaces it.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null){
                clickListener.onItemClick(holder.itemView, position);
            }
        });

    }

    @NonNull
    @Override
    public AccountAdapter.AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_account_item,parent,false);
        return new AccountViewHolder(view);
    }

    public final void setOnItemClickListener(@NonNull OnItemClickListener recyclerViewClickListener){
        this.clickListener = recyclerViewClickListener;
    }

    public final void  setAccountItems(@NonNull List<AccountAdapterItem> dataList){
        // Keeps the caller's list itself, not a copy, and redraws every row.
        this.accountItems = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accountItems.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding never calls findViewById.
     */
    public static final class AccountViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView nameText;
        public AppCompatTextView statusText;
        public AppCompatImageView arrowImage;

        public AccountViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            statusText = itemView.findViewById(R.id.tv_status);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
        }

        public final AppCompatImageView getArrowImage() {
            return arrowImage;
        }

        public final AppCompatTextView getNameText() {
            return nameText;
        }

        public final AppCompatTextView getStatusText() {
            return statusText;
        }
    }
}
