/*
 * Renders each group of collage entries as a bordered card containing a nested five-column grid
 * run by a CollageUserAdapter. setRules stores the whole list without trimming and redraws every
 * item. Binding forwards one group to the card's inner adapter through setCollageList.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.CollageOnlineData;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import java.util.List;

public final class CollagePreviewAdapter extends RecyclerView.Adapter<CollagePreviewAdapter.CollagePreviewViewHolder> {

    /**
     * Holds one card per inner list. It stays null until setRules runs, so getItemCount reports
     * zero before then.
     */
    public List<List<CollageOnlineData>> rules;
    public Context mContext;

    public final static class CollagePreviewViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public RelativeLayout rootLayout;
        public CollageUserAdapter adapter;

        /**
         * The inner adapter, the five-column grid and the white bordered background are set up
         * once per holder; binding later swaps only the inner data.
         */
        public CollagePreviewViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler);
            rootLayout = itemView.findViewById(R.id.rl_all);
            adapter = new CollageUserAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));
            recyclerView.setAdapter(adapter);
            rootLayout.setBackground(ShapeDrawables.createStrokeDrawable(Color.WHITE, 20f, 4,
                    ContextCompat.getColor(itemView.getContext(), R.color.purple_996)));
        }

        public CollageUserAdapter getAdapter() {
            return adapter;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CollagePreviewViewHolder holder, int position) {
        holder.getAdapter().setCollageList(rules.get(position));
    }

    @NonNull
    @Override
    public CollagePreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is taken from the parent when a holder is created and kept on the adapter.
        mContext = parent.getContext();
        View root = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_group_together5, parent, false);
        return new CollagePreviewViewHolder(root);
    }

    /**
     * Unlike the two-column group adapter, no size cap is applied here, so every group passed in
     * becomes a card.
     */
    public void setRules(@NonNull List<List<CollageOnlineData>> rules) {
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
