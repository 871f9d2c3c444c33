/*
 * Shows messages in a RecyclerView, each row with a title, an optional time and HTML-rendered
 * content. setMessages swaps the backing list and refreshes every row. onCreateViewHolder captures
 * the parent's Context, which onBindViewHolder later passes to PrivilegeChecks and UserSession
 * when deciding whether to append a promotional link to the content. Row taps go to the listener
 * set through setRecyclerViewClickListener.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.PrivilegeChecks;
import app.util.UserSession;
import app.listener.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * 消息列表适配器
 */
public final class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    /**
     * Null until the first onCreateViewHolder call, which RecyclerView makes before binding a new
     * holder.
     */
    public Context context;

    public OnItemClickListener recyclerViewClickListener;

    public List<MessageInfo> messages = new ArrayList<>();

    /** 设置 RecyclerView 子项点击事件 */
    public void setRecyclerViewClickListener(OnItemClickListener listener) {
        this.recyclerViewClickListener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy; it must not be null since getItemCount
     * reads its size.
     */
    public void setMessages(List<MessageInfo> messageInfos) {
        this.messages = messageInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_message_detail, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageViewHolder holder, final int position) {
        MessageInfo messageInfo = messages.get(position);
        // An empty or null time hides the view; the else branch sets VISIBLE again because a
        // recycled holder may still be GONE from an earlier row.
        if (TextUtils.isEmpty(messageInfo.getTime())) {
            holder.getTimeView().setVisibility(View.GONE);
        }
        else {
            holder.getTimeView().setText(messageInfo.getTime());
            holder.getTimeView().setVisibility(View.VISIBLE);
        }

        //显示内容
        String content = messageInfo.getContent();
        // The extra text is added only when all three checks pass: isInNeitherThirdNorFourthList
        // returns false, the session config state is above zero, and the message type is "2" or
        // "0". For example, a message of type "1" keeps its content unchanged.
        if (!PrivilegeChecks.Companion.isInNeitherThirdNorFourthList(context)) {
            if (UserSession.getInstance(context).getConfig().getState() > 0) {
                if (Intrinsics.areEqual(messageInfo.getType(), "2") || Intrinsics.areEqual(messageInfo.getType(), "0")) {
                    content += "点击下载完整版，体验更多游戏和玩法，享受更多福利！快来体验吧~ <font color=\"#1e91d3\">>>>立即体验</font>";
                }
            }
        }
        // fromHtml turns the appended font tag into coloured text instead of showing the raw
        // markup.
        holder.getContentView().setText(Html.fromHtml(content));
        holder.getTitleView().setText(messageInfo.getTitle());

        //设置监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports holder.itemView and the position captured at bind time; the listener
                // must have been set beforehand or this call fails.
                recyclerViewClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;

        public AppCompatTextView timeView;

        public AppCompatTextView contentView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        public AppCompatTextView getContentView() {
            return contentView;
        }

        public AppCompatTextView getTimeView() {
            return timeView;
        }

        public AppCompatTextView getTitleView() {
            return titleView;
        }
    }
}
