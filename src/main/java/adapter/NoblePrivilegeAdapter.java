/*
 * Binds a tier's privileges to rows that show the name, the content and an icon that Glide loads
 * from the privilege's image URL. setData swaps in a new list and redraws every row. Glide loads
 * with the context captured in onCreateViewHolder, so a holder must be created before any bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.NoblePrivilege;

import java.util.ArrayList;
import java.util.List;

/**
 * A noble tier's privileges, each as its icon, name and short content.
 */
public final class NoblePrivilegeAdapter extends RecyclerView.Adapter<NoblePrivilegeAdapter.PrivilegeViewHolder> {
    /**
     * Set from the parent when a holder is created; used only for the Glide request.
     */
    private Context context;
    private List<NoblePrivilege> privileges = new ArrayList<>();

    @NonNull
    @Override
    public PrivilegeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_noble_privilege, parent, false);
        return new PrivilegeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrivilegeViewHolder holder, int position) {
        NoblePrivilege privilege = privileges.get(position);
        holder.nameView.setText(privilege.getName());
        holder.contentView.setText(privilege.getPrivilegeContent());
        // Glide loads asynchronously into the view; when a holder is reused, the new request for
        // the view replaces the one from the row it showed before.
        Glide.with(context).load(privilege.getImgUrl()).into(holder.iconView);
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    /**
     * Keeps the given list; a null list shows no privileges.
     */
    public void setData(List<NoblePrivilege> noblePrivileges) {
        // The list is not copied, so later changes the caller makes to it show only after a
        // notify.
        privileges = noblePrivileges == null ? new ArrayList<>() : noblePrivileges;
        notifyDataSetChanged();
    }

    static final class PrivilegeViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView iconView;
        final AppCompatTextView nameView;
        final AppCompatTextView contentView;

        PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
