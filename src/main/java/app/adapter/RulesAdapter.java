/*
 * Shows a numbered list of rule strings. setRules replaces the list and redraws, and each row
 * shows its one-based number with a "、" suffix next to the rule text. onCreateViewHolder stores
 * the parent's context each time it inflates a row, and there is no click handling.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RulesAdapter extends RecyclerView.Adapter<RulesAdapter.RulesViewHolder> {
    public Context context;
    /**
     * Holds the list passed to setRules, not a copy.
     */
    public List<String> rules = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull RulesViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // 设置对应数据
        String rule = this.rules.get(position);
        // 规则序号
        holder.getPositionView().setText((position + 1) + "、");
        // 规则内容
        holder.getContentView().setText(String.valueOf(rule));
    }

    @NonNull
    @Override
    public RulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "parent.context");
        context = ctx;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            ctx = null;
        }
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.adapter_rules, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new RulesViewHolder(view);
    }

    /**
     * Keeps the caller's list itself and redraws every row; an empty list shows nothing.
     */
    public final void setRules(@NotNull List<String> rules) {
        Intrinsics.checkNotNullParameter(rules, "rules");
        this.rules = rules;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public static final class RulesViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public AppCompatTextView contentView;
        @NotNull
        public AppCompatTextView positionView;

        /**
         * Each of the two lookups is checked, so a layout missing either id fails here with a
         * NullPointerException.
         */
        public RulesViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            positionView = itemView.findViewById(R.id.tv_position);
            Intrinsics.checkNotNullExpressionValue(this.positionView, "itemView.findViewById(R.id.tv_position)");

            contentView = itemView.findViewById(R.id.tv_content);
            Intrinsics.checkNotNullExpressionValue(this.contentView, "itemView.findViewById(R.id.tv_content)");
        }

        @NotNull
        public final AppCompatTextView getContentView() {
            return this.contentView;
        }

        @NotNull
        public final AppCompatTextView getPositionView() {
            return this.positionView;
        }
    }
}
