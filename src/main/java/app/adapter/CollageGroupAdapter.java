/*
 * Shows up to four groups of collage entries as bordered cards, each with its own nested
 * two-column grid driven by a CollageAdapter. setRules trims the group list, stores it and
 * refreshes everything. onBindViewHolder hands one group to that card's inner adapter and shows
 * the plus icon only for groups of exactly two entries.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CollageOnlineData;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollageGroupAdapter extends RecyclerView.Adapter<CollageGroupAdapter.CollageGroupViewHolder> {

    /**
     * The outer list holds one card per element. It stays null until setRules is first called, and
     * getItemCount treats that as empty.
     */
    public List<List<CollageOnlineData>> rules;
    public Context mContext;

    public final static class CollageGroupViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public RelativeLayout rootLayout;
        public AppCompatImageView plusIcon;
        public CollageAdapter adapter;

        /**
         * Each holder builds its inner adapter, grid and background once, so rebinding only swaps
         * the data and not the layout manager.
         */
        public CollageGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            rootLayout = itemView.findViewById(R.id.rl_all);
            plusIcon = itemView.findViewById(R.id.iv_plus);
            adapter = new CollageAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            recyclerView.setAdapter(adapter);
            rootLayout.setBackground(ShapeDrawables.createStrokeDrawable(Color.WHITE, 20f, 4,
                    ContextCompat.getColor(itemView.getContext(), R.color.green_33c3)));
        }

        public AppCompatImageView getPlusIcon() {
            return plusIcon;
        }

        public CollageAdapter getAdapter() {
            return adapter;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CollageGroupViewHolder holder, int position) {
        holder.getAdapter().setDataList(rules.get(position));
        // A group of two entries shows the plus icon, while groups of one, three or more hide it.
        // Both branches set visibility because a recycled holder keeps the last state it was
        // given.
        if (2 == rules.get(position).size()) {
            holder.getPlusIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getPlusIcon().setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public CollageGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_group_together2, parent, false);
        return new CollageGroupViewHolder(root);
    }

    public void setRules(@NonNull List<List<CollageOnlineData>> rules) {
        // Removes entries from the end of the caller's own list, so a list of six groups keeps its
        // first four. The passed list must therefore be mutable.
        while (rules.size() > 4) {
            CollectionsKt.removeLast(rules);
        }
        this.rules = rules;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (null == rules || rules.isEmpty()) {
            return 0;
        }
        return rules.size();
    }
}
