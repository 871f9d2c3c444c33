/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it turns out to be mainly
 * horizontal, so horizontally scrolling children keep receiving it. The down event records the
 * start point and clears the flag, moves compare the distance against the touch slop, and up or
 * cancel clears the flag again.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Minimum travel before a move counts as a drag, scaled for the screen density.
     */
    public final int touchSlop;
    public float lastX;
    public float lastY;
    public boolean isHorizontalSwipe;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                isHorizontalSwipe = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it stays so until the next down, up or
                // cancel.
                if (isHorizontalSwipe) {
                    return false;
                }

                final float currentY = ev.getY();
                final float currentX = ev.getX();
                // Distances are measured from the down point, as lastX and lastY are not updated
                // on moves.
                final float dx = Math.abs(currentX - lastX);
                final float dy = Math.abs(currentY - lastY);

                // With a slop of 16, dx 30 and dy 10 mark the gesture horizontal; dx 30 and dy 40
                // leave it to the refresh layout.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalSwipe = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

}
