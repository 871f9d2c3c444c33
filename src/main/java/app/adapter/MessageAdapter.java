/*
 * Shows the message-category list. Each row binds a NewMessage's title, its latest content with up
 * to two colored keywords, its create time, and an unread badge. The badge count comes from the
 * one unreadCount field, so every row shows the same number. setMessages swaps the list and
 * redraws, and onCreateViewHolder stores the context that onBindViewHolder later uses. A row click
 * reports the message type, parsed as an int, to the listener set with setClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.data.bean.NewMessage;

import java.util.ArrayList;
import java.util.List;

import app.model.MessageType;

import app.listener.OnItemClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Largest count shown as digits; any higher count makes the badge read "99+".
     */
    public final int maxBadgeCount = 99;
    /**
     * Holds the very list passed to setMessages, not a copy, so later changes the caller makes to
     * that list show up here.
     */
    public List<NewMessage> messages = new ArrayList<>();
    /**
     * One value for the whole adapter, not per message; nothing here notifies on its change, so
     * the owner has to refresh rows for the badge to update.
     */
    public int unreadCount;
    public OnItemClickListener clickListener;
    public Context context;

    /**
     * Binds the title, content, time and badge for one row, then sets the row click to report this
     * message's type.
     */
    @Override
    public void onBindViewHolder(@NotNull MessageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NewMessage message = messages.get(position);
        String content;
        String contentTime;
        // 第一条消息
        NewMessage firstMessage = message;
        // Context saved by onCreateViewHolder, which RecyclerView always runs before the first
        // bind.
        Context ctx = context;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            ctx = null;
        }
        Drawable icon = ContextCompat.getDrawable(ctx, MessageType.SYSTEM.getIconResId());
        // A null drawable stops the bind here with a NullPointerException.
        Intrinsics.checkNotNull(icon);
        // 会话名称
        String nickname = MessageType.SYSTEM.getTitle();
        Intrinsics.checkNotNullExpressionValue(nickname, "SYSTEM.typeName");
        // 未读角标
        if (unreadCount > 0) {
            if (unreadCount > maxBadgeCount) {
                holder.getUnreadView().setText("99+");
                holder.getUnreadView().setTextSize(8f);
            } else {
                holder.getUnreadView().setText(String.valueOf(unreadCount));
                holder.getUnreadView().setTextSize(12f);
            }
            holder.getUnreadView().setVisibility(View.VISIBLE);
        } else {
            holder.getUnreadView().setVisibility(View.GONE);
        }
        // 显示最新消息的时间
        content = firstMessage.getLogContent();
        Intrinsics.checkNotNullExpressionValue(content, "firstMessage.logContent");
        // The create time is shown as given, with no formatting.
        contentTime = firstMessage.getCreateTime();
        // 设置会话名称
        holder.getTypeView().setText(firstMessage.getLogTitle());
        // 最新会话内容的非空判断
        if (TextUtils.isEmpty(content)) {
            // An empty or null content hides the content view instead of showing a blank line.
            holder.getContentView().setVisibility(View.GONE);
        } else {
            // 对消息需要根据string内容变色
            if (TextUtils.isEmpty(firstMessage.getHighlightContent())) {
                // 如果高亮字段为空,则直接默认
                holder.getContentView().setText(content);
            } else {
                // 当不为空,则先进行高亮变色
                String colorString = firstMessage.getHighlightContent();
                // 判断是否存在多个高亮区域
                Intrinsics.checkNotNullExpressionValue(colorString, "colorString");
                // Two-keyword format "kw1|#c1,kw2|#c2": split on the comma, then each part on "|".
                // For example, "reward|#FF0000,gift|#00FF00" gives ("reward", "#FF0000") and
                // ("gift", "#00FF00"). Parts after a second comma are ignored. A part without "|"
                // makes get(1) throw IndexOutOfBoundsException.
                if (StringsKt.contains(colorString, ",", false)) {
                    Intrinsics.checkNotNullExpressionValue(colorString, "colorString");
                    List colors = StringsKt.split(colorString, new String[]{","}, false, 0);
                    List color1 = StringsKt.split((CharSequence)colors.get(0), new String[]{"|"}, false, 0);
                    List color2 = StringsKt.split((CharSequence)colors.get(1), new String[]{"|"}, false, 0);
                    holder.getContentView().setText(highlightTwoTexts(content,
                            (String)color1.get(0), (String)color1.get(1),
                            (String)color2.get(0), (String)color2.get(1)));
                } else {
                    Intrinsics.checkNotNullExpressionValue(colorString, "colorString");
                    // Single-keyword format "kw|#color"; the literal "null|null" means the content
                    // is shown with no color.
                    List colors = StringsKt.split(colorString, new String[]{"|"}, false, 0);
                    // Both halves must be the literal text "null"; if only one is, highlightText
                    // still runs with it.
                    if (Intrinsics.areEqual(colors.get(0), "null") && Intrinsics.areEqual(colors.get(1), "null")) {
                        holder.getContentView().setText(content);
                    } else {
                        holder.getContentView().setText(highlightText(content,
                                (String)colors.get(0), (String)colors.get(1)));
                    }
                }
            }
            // Shown only after the text is set, so a row that was hidden on an earlier bind comes
            // back with its new content.
            holder.getContentView().setVisibility(View.VISIBLE);
        }
        // 时间的非空判断
        if (TextUtils.isEmpty(contentTime)) {
            holder.getTimeView().setVisibility(View.GONE);
        } else {
            holder.getTimeView().setText(contentTime);
            holder.getTimeView().setVisibility(View.VISIBLE);
        }
        // 设置会话item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, not when the row is bound, so a
                // listener set after binding still gets clicks.
                OnItemClickListener listener = getClickListener(MessageAdapter.this);
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewClickListener");
                    listener = (OnItemClickListener)null;
                }
                Intrinsics.checkNotNull(view);
                String type = firstMessage.getMessageType();
                Intrinsics.checkNotNullExpressionValue(type, "firstMessage.messageType");
                // The second argument is the message type parsed from its string, not the adapter
                // position; type "3" gives 3, and a type that is not a number throws
                // NumberFormatException.
                listener.onItemClick(view, Integer.parseInt(type));
            }
        });
    }

    @NotNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "parent.context");
        context = ctx;
        if (ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            ctx = null;
        }
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.adapter_message, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new MessageViewHolder(view);
    }

    /**
     * Replaces any earlier listener; it has to be set before the first row click, or the click
     * throws.
     */
    public final void setClickListener(@NotNull OnItemClickListener recyclerViewClickListener) {
        Intrinsics.checkNotNullParameter(recyclerViewClickListener, "recyclerViewClickListener");
        clickListener = recyclerViewClickListener;
    }

    /**
     * Colors only the first case-sensitive match of textKeyword. Example: content "Your reward is
     * ready" with keyword "reward" gives start 5 and end 11, so the span covers [5, 11). The color
     * must be accepted by Color.parseColor, such as "#RRGGBB", or it throws
     * IllegalArgumentException. The keyword must occur in content, since a missing one gives a
     * start of -1.
     */
    public final SpannableString highlightText(String content, String textKeyword, String color) {
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // 应该设置关键字的颜色部分
        int startIndex = StringsKt.indexOf(content, textKeyword, 0, false);
        int endIndex = startIndex + textKeyword.length();
        spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Each keyword is found and colored on its own, each at its first case-sensitive match. Both
     * keywords must occur in content and both colors must parse, on the same terms as
     * highlightText.
     */
    public final SpannableString highlightTwoTexts(String content, String textKeyword1, String color1, String textKeyword2, String color2) {
        SpannableString spannableString = new SpannableString(content);
        // 设置第一个关键词颜色
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor(color1));
        int startIndex1 = StringsKt.indexOf(content, textKeyword1, 0, false);
        int endIndex1 = startIndex1 + textKeyword1.length();
        // 设置第二个关键词颜色
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(color2));
        int startIndex2 = StringsKt.indexOf(content, textKeyword2, 0, false);
        int endIndex2 = startIndex2 + textKeyword2.length();

        // 应用第一个颜色
        spannableString.setSpan(colorSpan1, startIndex1, endIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 应用第二个颜色
        spannableString.setSpan(colorSpan2, startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps the caller's list itself and redraws every row; a change to unreadCount alone needs
     * the same refresh from outside.
     */
    public final void setMessages(@NotNull List<NewMessage> firstMessage) {
        Intrinsics.checkNotNullParameter(firstMessage, "firstMessage");
        messages = firstMessage;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return messages.size();
    }

    /**
     * Looks up the four row views once by id; each lookup is checked, so a layout missing one of
     * these ids fails here with a NullPointerException.
     */
    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public AppCompatTextView typeView;
        @NotNull
        public AppCompatTextView contentView;
        @NotNull
        public AppCompatTextView timeView;
        @NotNull
        public AppCompatTextView unreadView;

        public MessageViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            typeView = itemView.findViewById(R.id.tv_msg_type);
            Intrinsics.checkNotNullExpressionValue(this.typeView, "itemView.findViewById(R.id.tv_msg_type)");
            contentView = itemView.findViewById(R.id.tv_msg_content);
            Intrinsics.checkNotNullExpressionValue(this.contentView, "itemView.findViewById(R.id.tv_msg_content)");
            timeView = itemView.findViewById(R.id.tv_time);
            Intrinsics.checkNotNullExpressionValue(this.timeView, "itemView.findViewById(R.id.tv_time)");
            unreadView = itemView.findViewById(R.id.tv_unread);
            Intrinsics.checkNotNullExpressionValue(this.unreadView, "itemView.findViewById(R.id.tv_unread)");
        }

        @NotNull
        public final AppCompatTextView getContentView() {
            return this.contentView;
        }

        @NotNull
        public final AppCompatTextView getTypeView() {
            return this.typeView;
        }

        @NotNull
        public final AppCompatTextView getTimeView() {
            return this.timeView;
        }

        @NotNull
        public final AppCompatTextView getUnreadView() {
            return this.unreadView;
        }

    }

    // 供点击回调读取监听器
    public static final OnItemClickListener getClickListener(MessageAdapter adapter) {
        // Can return null; the row click in onBindViewHolder turns that into an
        // UninitializedPropertyAccessException.
        return adapter.clickListener;
    }
}
