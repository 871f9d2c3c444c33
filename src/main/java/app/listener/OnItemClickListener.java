package app.listener;

import android.view.View;

import com.melvilia.kangarooplanet.data.bean.MomentComment;
import com.melvilia.kangarooplanet.data.bean.ReplyInfo;

/**
 * A click on a list row (or on a view inside it) at the given position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    /** A choice among the rows, by position. */
    interface OnSelectListener {
        void onSelect(int position);
    }

    /** A click on a moment's comment, or on a reply to it. */
    interface CommentItemListener {
        void onCommentClick(MomentComment comment);

        void onReplyClick(ReplyInfo reply);
    }
}
