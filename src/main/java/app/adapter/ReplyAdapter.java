/*
 * Shows the replies under one moment comment as a single text line per ReplyInfo. When replyType
 * is 2, the line also names the user who is being answered. setReplyInfos replaces the backing
 * list and redraws all rows, and getItem lets a click handler look up the reply at a position. Row
 * taps go to the OnItemClickListener if one has been set, and a row with no listener ignores taps.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.ReplyInfo;

import java.util.ArrayList;
import java.util.List;

import app.listener.OnItemClickListener;

/**
 * The replies under one moment comment. A reply to a reply (type 2) names whom it answers.
 */
public final class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

    /**
     * Public and mutable, so callers can change it directly. A direct change shows on screen only
     * after a notify call.
     */
    public List<ReplyInfo> replyInfos = new ArrayList<>();
    public OnItemClickListener clickListener;

    public void setReplyInfos(List<ReplyInfo> replyInfos) {
        this.replyInfos = replyInfos;
        notifyDataSetChanged();
    }

    public ReplyInfo getItem(int position) {
        return replyInfos.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_moment_reply, parent, false);
        return new ReplyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
        ReplyInfo replyInfo = replyInfos.get(position);
        String name = replyInfo.getUserName();
        // For a reply to a reply, the target's name is appended. For example, A answering B with
        // "hi" shows "A 回复 B：hi", while a plain reply shows "A：hi".
        if (replyInfo.getReplytType() == 2) {
            name += " 回复 " + replyInfo.getReplytUserName();
        }
        holder.replyView.setText(name + "：" + replyInfo.getReplyContent());
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                // getLayoutPosition is read when the tap happens, so the listener gets the row's
                // current place on screen, not the position it was bound at.
                clickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return replyInfos.size();
    }

    public static final class ReplyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView replyView;

        public ReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            replyView = itemView.findViewById(R.id.tv_reply_content);
        }
    }
}
