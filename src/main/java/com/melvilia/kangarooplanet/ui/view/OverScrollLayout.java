/*
 * Lets its first child, a RecyclerView, be dragged past the top or bottom of its list and springs
 * it back when the touch ends. onFinishInflate picks up the child and onLayout records its resting
 * bounds in originalRect, so both must run before touches arrive. dispatchTouchEvent checks
 * isAtTop or isAtBottom against the drag direction: when the list is at an edge it cancels the
 * child's touch and shifts the child with layout(), otherwise it passes the event on. isMoved and
 * passThrough carry the state between events, and resetPosition animates the child back and clears
 * isMoved.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OverScrollLayout extends LinearLayout {

    public interface OnScrollListener {
    }

    @SuppressWarnings("unused")
    public void setScrollListener(OnScrollListener listener) {
    }

    public RecyclerView recyclerView;

    /**
     * Y of the last point where the drag baseline was set; every move that is not an overscroll
     * resets it, so deltaY measures only the overscroll part of a gesture.
     */
    public float startY;
    public Rect originalRect = new Rect();
    public boolean isMoved = false;
    /**
     * True when the current move goes on to the children; false while this layout consumes it to
     * shift the list.
     */
    public boolean passThrough = false; // 标记是否传递事件
    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 判断RecyclerView是否滑动到顶部
     */
    public final boolean isAtTop() {
        // Assumes a LinearLayoutManager and a set adapter.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // An empty adapter also counts as the top; with no children top falls back to 0, so the
        // result is true.
        if (firstVisibleItem == 0 || recyclerView.getAdapter().getItemCount() == 0) {
            final int top = recyclerView.getChildCount() > 0
                    ? recyclerView.getChildAt(0).getTop()
                    : 0;
            // Top is not reached while the first item's top edge sits above the RecyclerView, i.e.
            // partly scrolled off.
            return top >= 0;
        }
        return false;
    }

    /**
     * 判断RecyclerView是否滚动到底部
     */
    public final boolean isAtBottom() {
        int itemCount = recyclerView.getAdapter().getItemCount();
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        // NO_POSITION (-1) also passes this test when the list is empty.
        if (lastVisibleItem >= itemCount - 1) {
            // 检查是否有空白填充
            int offset = Math.min(
                    lastVisibleItem - layoutManager.findFirstVisibleItemPosition(),
                    recyclerView.getChildCount() - 1);
            View lastChild = recyclerView.getChildAt(offset);

            if (lastChild != null) {
                // Compares against the RecyclerView's own height, since child coordinates are
                // relative to it.
                return lastChild.getBottom() <= recyclerView.getBottom() - recyclerView.getTop();
            }
        }
        return false;
    }

    /**
     * 取消触摸事件
     */
    public final void cancelTouch(MotionEvent event) {
        // Changes the action on the same event object, so the later return on this event sees
        // CANCEL.
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
    }

    /**
     * 重置RecyclerView位置
     */
    public final void resetPosition() {
        // The layout below snaps back at once, and the animation starts at the current
        // displacement, e.g. a top 30 px below the rest position slides from +30 to 0 over 400 ms.
        TranslateAnimation animation = new TranslateAnimation(
                0, 0, recyclerView.getTop() - originalRect.top, 0
        );
        animation.setDuration(400);
        recyclerView.startAnimation(animation);
        recyclerView.layout(originalRect.left, originalRect.top,
                originalRect.right, originalRect.bottom);
        isMoved = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float y = event.getY();

        // 触摸点在RecyclerView范围之外时，如已移动则复位
        if (y >= originalRect.bottom || y <= originalRect.top) {
            if (isMoved) {
                resetPosition();
            }
            return super.dispatchTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                // 继续按移动处理

            case MotionEvent.ACTION_MOVE:
                // Positive means the finger moved down since startY.
                int deltaY = (int) (event.getY() - startY);
                // Pulling down while the list is at its top, or up while it is at its bottom,
                // starts the overscroll.
                boolean isMovingUp = deltaY > 0 && isAtTop();
                boolean isMovingDown = deltaY < 0 && isAtBottom();

                if (!isMovingUp && !isMovingDown) {
                    startY = event.getY();
                    isMoved = false;
                    passThrough = true;
                } else {
                    cancelTouch(event);
                    // The list follows at 30% of the finger; a 100 px drag moves it 30 px.
                    int offset = (int) (deltaY * 0.3f);
                    recyclerView.layout(
                            originalRect.left,
                            originalRect.top + offset,
                            originalRect.right,
                            originalRect.bottom + offset
                    );
                    isMoved = true;
                    passThrough = false;
                }
                // Returns true without dispatching while the list is shifted; otherwise children
                // get the event.
                return !passThrough || super.dispatchTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    resetPosition();
                }
                return !passThrough || super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Takes child 0 without a type check, so the first child must be a RecyclerView.
        recyclerView =  (RecyclerView) getChildAt(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Recorded after every layout pass; resetPosition and the bounds check in
        // dispatchTouchEvent rely on it.
        originalRect.set(
                recyclerView.getLeft(),
                recyclerView.getTop(),
                recyclerView.getRight(),
                recyclerView.getBottom()
        );
    }
}
