/*
 * Layout that darkens its background while a clickable instance is pressed. onTouchEvent maps a
 * down event to PRESSED and an up or cancel event to NOT_PRESSED, and updateBackground applies the
 * matching color matrix as a filter on the background drawable. Without a background only a redraw
 * happens.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ShapeLinearLayout extends androidx.appcompat.widget.LinearLayoutCompat {

    public int NOT_PRESSED = 0;
    public final int PRESSED = 1;

    /**
     * Scales red, green and blue by 0.96 and keeps alpha; e.g. a red channel of 200 becomes 192.
     */
    public final float[] BG_PRESSED = {0.96f, 0, 0, 0, 0,
            0, 0.96f, 0, 0, 0,
            0, 0, 0.96f, 0, 0,
            0, 0, 0, 1, 0};

    /**
     * Identity matrix, so the background shows its own colors.
     */
    public final float[] BG_NOT_PRESSED = {
            1, 0, 0, 0, 0,
            0, 1, 0, 0, 0,
            0, 0, 1, 0, 0,
            0, 0, 0, 1, 0};

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        updateBackground(NOT_PRESSED);
    }

    public final float[] getBG_NOT_PRESSED() {
        return BG_NOT_PRESSED;
    }

    public final float[] getBG_PRESSED() {
        return BG_PRESSED;
    }

    public final int getNOT_PRESSED() {
        return NOT_PRESSED;
    }

    public final int getPRESSED() {
        return PRESSED;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Non-clickable layouts keep the default touch handling and never change color.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        // Uses the unmasked action, so secondary-pointer actions match no case and leave the color
        // as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateBackground(PRESSED);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateBackground(NOT_PRESSED);
                break;
        }
        return super.onTouchEvent(event);
    }

    // 更新背景显示状态
    public final void updateBackground(int status) {
        // Any status other than the two constants does nothing.
        if (status == NOT_PRESSED) {
            if (getBackground() != null) {
                getBackground().setColorFilter(new ColorMatrixColorFilter(BG_NOT_PRESSED));
            }
            invalidate();
        } else if (status == PRESSED) {
            setDrawingCacheEnabled(true);
            getBackground();
            if (getBackground() != null) {
                getBackground().setColorFilter(new ColorMatrixColorFilter(BG_PRESSED));
            }
            invalidate();
        }
    }
}
