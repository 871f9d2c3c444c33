/*
 * Lists third-party login accounts, one row each. Each row shows the account title with an icon
 * above it, picked by matching the account code against the WeChat or QQ code of SharePlatform.
 * setAccounts replaces the list and redraws. Clicks go to the listener from setClickListener with
 * the position from the row's last bind, and are ignored while no listener is set. The context for
 * the icons is stored in onCreateViewHolder, which RecyclerView runs before any bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.AccountAdapterItem;

import java.util.ArrayList;
import java.util.List;

import app.model.SharePlatform;

import app.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 第三方账号列表适配器
 */
public final class ThirdPartyLoginAdapter extends RecyclerView.Adapter<ThirdPartyLoginAdapter.ThirdPartyViewHolder> {
    /**
     * Holds the list passed to setAccounts, not a copy.
     */
    public List<AccountAdapterItem> accounts = new ArrayList<>();
    public Context context;
    public OnItemClickListener clickListener;

    @Override
    public void onBindViewHolder(@NonNull final ThirdPartyViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 设置对应数据
        AccountAdapterItem account = this.accounts.get(position);
        // 设置账号名称
        holder.getNameView().setText(account.getTitle());
        // 设置账号图标
        int type = account.getCode();
        // The icon goes in the top slot, so it is drawn above the title at its own size; a code
        // that matches neither platform sets no icon in this bind.
        if (type ==SharePlatform.WeChat.getCode()) {
            Drawable heroicon = ContextCompat.getDrawable(context, R.mipmap.login_wechat);
            holder.getNameView().setCompoundDrawablesWithIntrinsicBounds(null, heroicon, null, null);
        } else if (type ==SharePlatform.QQ.getCode()) {
            Drawable heroicon = ContextCompat.getDrawable(context, R.mipmap.login_qq);
            holder.getNameView().setCompoundDrawablesWithIntrinsicBounds(null, heroicon, null, null);
        }

        // 设置item点击
        holder.itemView.setOnClickListener(v -> {
            // A null listener makes the click do nothing, instead of throwing.
            if (clickListener != null) {
                // Passes the whole row as the view and the position from this bind.
                clickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @NonNull
    @Override
    public ThirdPartyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "parent.context");
        context = ctx;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            ctx = null;
        }
        View view = LayoutInflater.from(ctx).inflate(R.layout.adapter_third_party_dialog, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new ThirdPartyViewHolder(view);
    }

    public final void setClickListener(@NotNull OnItemClickListener recyclerViewClickListener) {
        Intrinsics.checkNotNullParameter(recyclerViewClickListener, "recyclerViewClickListener");
        clickListener = recyclerViewClickListener;
    }

    /**
     * Keeps the caller's list itself and redraws every row.
     */
    public final void setAccounts(@NotNull List<AccountAdapterItem> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.accounts = dataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.accounts.size();
    }

    public static final class ThirdPartyViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final AppCompatTextView nameView;

        public ThirdPartyViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            // The view with id tv_name is cast straight to AppCompatTextView, so the layout must
            // declare it with that type or the cast throws ClassCastException.
            View view = itemView.findViewById(R.id.tv_name);
            this.nameView = (AppCompatTextView)view;
        }

        @NotNull
        public final AppCompatTextView getNameView() {
            return this.nameView;
        }
    }
}
