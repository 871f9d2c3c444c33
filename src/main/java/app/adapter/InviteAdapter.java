/*
 * Shows invited players in a RecyclerView, one row per InviteUser with a Glide-loaded avatar, the
 * name and the time text. setData swaps in the backing list and redraws every row. getItemCount
 * and onBindViewHolder both read that list, indexed by position. The context that Glide loads with
 * is captured when a row view is created, so binding depends on creation having run first, which
 * RecyclerView always does.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.InviteUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Invited players, each as avatar, name and the time the invite was accepted.
 */
public final class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.InviteViewHolder> {
    /** The kind of invite list; the records screen passes 0. */
    private final int type;
    /**
     * Set from the parent in onCreateViewHolder and read by Glide in onBindViewHolder; it stays
     * null until the first row view is created.
     */
    private Context context;
    /**
     * Starts empty, so a list bound before setData is called shows no rows.
     */
    private List<InviteUser> users = new ArrayList<>();

    public InviteAdapter(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_invite, parent, false);
        return new InviteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InviteViewHolder holder, int position) {
        // The position stays inside the list because getItemCount reports the size of this same
        // list.
        InviteUser user = users.get(position);
        holder.nameView.setText(user.getUserName());
        holder.timeView.setText(user.getCreateTime());
        // Applying CircleCrop as a bitmap transform draws every avatar round, whatever the source
        // image's shape.
        Glide.with(context).load(user.getUserImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Keeps the given list, so rows appended to it later show after the next call.
     */
    public void setData(List<InviteUser> inviteUsers) {
        users = inviteUsers == null ? new ArrayList<>() : inviteUsers;
        // Every row is redrawn, because the new list can differ from the old one in both length
        // and content.
        notifyDataSetChanged();
    }

    static final class InviteViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView iconView;
        final AppCompatTextView nameView;
        final AppCompatTextView timeView;

        InviteViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_user_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
