/*
 * Binds AddressDetail rows that show receiver, contact, full address and a default badge. Each
 * bind installs one lambda on the select area, the edit view and the delete view. That lambda
 * passes the tapped view and the row's layout position to clickListener, which tells the action
 * apart by the view it receives. mContext is set in onCreateViewHolder. All fields are public, so
 * callers can read the list and the listener directly.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AddressDetail;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * Lists shipping addresses. Type 1 manages them (edit and delete under each row); type 2 only
 * picks one, so the row has no edit or delete. Taps on the row, edit and delete all go to the one
 * listener, and the view passed tells them apart.
 */
public final class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Fixed at construction; 1 shows the edit and delete bar, and any other value hides it.
     */
    public final int type;
    public OnItemClickListener clickListener;
    public Context mContext;
    /**
     * Replaced with the caller's list by setData, not copied.
     */
    public List<AddressDetail> addresses = new ArrayList<>();

    public AddressAdapter(int type) {
        this.type = type;
    }

    public static final class AddressViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout selectLayout;
        public TextView nameView;
        public TextView phoneView;
        public TextView addressView;
        public TextView defaultView;
        public LinearLayout operateLayout;
        public TextView editView;
        public TextView deleteView;

        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            selectLayout = itemView.findViewById(R.id.ll_address_select);
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_phone);
            addressView = itemView.findViewById(R.id.tv_address);
            defaultView = itemView.findViewById(R.id.tv_default);
            operateLayout = itemView.findViewById(R.id.ll_operate);
            editView = itemView.findViewById(R.id.tv_edit);
            deleteView = itemView.findViewById(R.id.tv_del);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        AddressDetail address = addresses.get(position);
        holder.nameView.setText(address.getReceiver());
        holder.phoneView.setText(address.getContact());
        // Joins the chosen region and the specific address with a single space; for example,
        // region "A B" and street "1 Road" give "A B 1 Road".
        holder.addressView.setText(address.getSelectAddress() + " " + address.getSpecificAddress());
        // The badge shows only when isDefault is exactly "1"; TextUtils.equals returns false for
        // null, so a null value hides it.
        holder.defaultView.setVisibility(TextUtils.equals(address.getIsDefault(), "1") ? View.VISIBLE : View.GONE);
        holder.operateLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // The layout position is read when the view is tapped, so the listener gets the row's
        // current place rather than the position it had when bound.
        View.OnClickListener listener = v -> clickListener.onItemClick(v, holder.getLayoutPosition());
        // setOnClickListener replaces the listener the reused view had, so each bind leaves
        // exactly one listener per view.
        holder.selectLayout.setOnClickListener(listener);
        holder.editView.setOnClickListener(listener);
        holder.deleteView.setOnClickListener(listener);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_address_list, parent, false);
        return new AddressViewHolder(view);
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public final void setData(@NonNull List<AddressDetail> data) {
        this.addresses = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }
}
