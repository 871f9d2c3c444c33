/*
 * Shows user labels as pill-shaped tags, one of which can be selected. setLabels replaces the list
 * and redraws everything. A tap redraws the old and the new selection so only the chosen tag has
 * the gradient background, then passes the view and the bind-time position to the
 * OnItemClickListener from setClickListener. setLabels does not reset the selection index, so the
 * same position stays highlighted in a new list.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.UserLableInfo;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

public final class UserLabelAdapter extends RecyclerView.Adapter<UserLabelAdapter.UserLabelHolder> {

    /**
     * -1 means no tag has been chosen yet.
     */
    private int selectedPosition = -1;
    private Context mContext;

    private OnItemClickListener recyclerViewClickListener;
    /**
     * Empty until setLabels is called.
     */
    private List<UserLableInfo> labels = new ArrayList<>();

    @NonNull
    @NotNull
    @Override
    public UserLabelHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_user_lable, parent, false);
        return new UserLabelHolder(view);
    }

    public void setClickListener(OnItemClickListener listener){
        this.recyclerViewClickListener=listener;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull UserLabelHolder holder, int position) {
        final int p=position;
        UserLableInfo label = labels.get(position);
        holder.getNameText().setText(label.getName());
        if (selectedPosition == p){

            // The selected tag gets a gradient with corner radius 50, and the other tags get
            // grey_f0 at the same radius.
            holder.getNameText().setBackground(ShapeDrawables.gradientBackground(mContext,50));

        }else {
            holder.getNameText().setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext,R.color.grey_f0),50));
        }

        holder.itemView.setOnClickListener(v -> {
            // The previous tag is redrawn first so it turns grey; on the first click that index is
            // -1.
            notifyItemChanged(selectedPosition);
            selectedPosition = p;
            notifyItemChanged(p);
            // Passes the position captured at bind time, not the holder's layout position.
            recyclerViewClickListener.onItemClick(v,p);
        });

    }

    public void setLabels(List<UserLableInfo> userLableInfos){
        this.labels = userLableInfos;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return labels.size();
    }

    static final class UserLabelHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView nameText;
        public UserLabelHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            // This grey_f5 radius-100 background is replaced on every bind by one of the two
            // radius-50 backgrounds.
            nameText.setBackground(ShapeDrawables.solid(ContextCompat.getColor(itemView.getContext(),R.color.grey_f5),100));
        }

        public AppCompatTextView getNameText() {
            return nameText;
        }
    }
}
