/*
 * Shows a growing list of chat messages, each as a circle-cropped avatar loaded with Glide beside
 * its text. Messages enter only through addMessage, which tags each one, appends it and then
 * redraws the whole list. getItemCount and onBindViewHolder read that same list, so rows follow
 * insertion order. Views are inflated with the context given to the two-argument constructor,
 * which must be used before any row is created.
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
import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.ChatInfo;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatHolder> {

    private Context mContext;

    private int role;
    /**
     * Starts empty, so a fresh adapter shows no rows until addMessage is called.
     */
    private volatile List<ChatInfo> messages = new ArrayList<>();


    public ChatAdapter() {
    }

    public ChatAdapter(Context context, int role) {
        this.mContext = context;
        this.role = role;
    }

    @NonNull
    @NotNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflation relies on mContext, which only the two-argument constructor sets.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_chat, parent, false);
        return new ChatHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull ChatHolder holder, int position) {
        if (position > messages.size()) {
            return;
        }
        ChatInfo msg = messages.get(position);
        // Whatever getIcon returns is handed to Glide as the source, and the image is cropped to a
        // circle as it loads.
        Glide.with(mContext)
                .load(msg.getIcon())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(holder.getIconView());
        // The content is shown after a space and a full-width colon, so content "hi" appears as "
        // ：hi".
        holder.getContentText().setText(" ："+msg.getContent());
    }


    public void addMessage(ChatInfo chatInfo) {
        // Each message is stamped with type 6 before it is stored, and the caller's own object is
        // changed rather than a copy.
        chatInfo.setType(6);
        messages.add(chatInfo);
        // A full refresh rebinds every row, not only the one just appended.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static final class ChatHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView contentText;
        private AppCompatImageView iconView;
        public ChatHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_name_content);
            iconView = itemView.findViewById(R.id.iv_user_icon);
        }

        public AppCompatImageView getIconView() {
            return iconView;
        }

        public AppCompatTextView getContentText() {
            return contentText;
        }
    }
}
