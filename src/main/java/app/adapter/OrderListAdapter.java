/*
 * Lists orders with their number, creation time, item count and shipping status inside a
 * ShapeLinearLayout card. setOrders replaces the list and redraws all rows. onBindViewHolder
 * formats each field from the OrderDetail and wires the card to the listener set through
 * setClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.OrderDetail;
import com.melvilia.kangarooplanet.ui.view.ShapeLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    public OnItemClickListener clickListener;
    public Context mContext;
    /**
     * Initialised empty so the list shows zero rows until setOrders is called.
     */
    public List<OrderDetail> orders = new ArrayList<>();

    public final static class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderNumView;       // 订单号
        public TextView timeView;         // 时间
        public TextView goodsNumView;       // 商品数量
        public TextView statusView;       // 状态
        public ShapeLinearLayout rootLayout;       // 整体

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderNumView = itemView.findViewById(R.id.tv_order_num);
            goodsNumView = itemView.findViewById(R.id.tv_goods_num);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.tv_status);
            rootLayout = itemView.findViewById(R.id.ll_all);
        }

        public ShapeLinearLayout getRoot() {
            return rootLayout;
        }

        public TextView getGoodsNum() {
            return goodsNumView;
        }

        public TextView getOrderNum() {
            return orderNumView;
        }

        public TextView getStatus() {
            return statusView;
        }

        public TextView getTime() {
            return timeView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder,
                                 @SuppressLint("RecyclerView") int position) {
        OrderDetail order = orders.get(position);
        // Order number and time get fixed label prefixes, and the goods count is prefixed with x,
        // so a count of 3 shows as x3.
        holder.getOrderNum().setText("订单编号：" + order.getUserOrderNo());
        holder.getGoodsNum().setText("x" + order.getGoodsNum());
        holder.getTime().setText("订单时间：" + order.getFormattedCreateTime());
        // Status 0 shows the not-shipped label; every other value, including unexpected codes,
        // shows the shipped label.
        holder.getStatus().setText(order.getStatus() == 0 ? "未发货" : "已发货");
        // The position is read from the holder when the card is tapped, not captured at bind time,
        // so it reflects the row's current layout position.
        holder.getRoot().setOnClickListener(v -> {
            clickListener.onItemClick(v, holder.getLayoutPosition());
        });
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the parent and is kept on the adapter.
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.adater_bag_order_list, parent, false);
        return new OrderViewHolder(root);
    }

    public void setClickListener(OnItemClickListener recyclerViewClickListener) {
        clickListener = recyclerViewClickListener;
    }

    /**
     * The given list is kept by reference, so later changes to it appear only after another notify
     * call.
     */
    public void setOrders(@NonNull List<OrderDetail> orderDetails) {
        this.orders = orderDetails;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }
}
