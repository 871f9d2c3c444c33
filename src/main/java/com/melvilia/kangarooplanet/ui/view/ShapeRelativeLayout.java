/*
 * Relative layout that tints its background slightly darker while a clickable instance is touched.
 * onTouchEvent turns a down event into PRESSED and an up or cancel event into NOT_PRESSED, and
 * updateBackground sets the matching color matrix filter on the background drawable before
 * requesting a redraw. When no background is set, only the redraw happens.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class ShapeRelativeLayout extends RelativeLayout {

    public int NOT_PRESSED = 0;
    public final int PRESSED = 1;

    /**
     * Identity matrix: every channel passes through unchanged.
     */
    public final float[] BG_NOT_PRESSED = {
            1f, 0, 0, 0, 0,
            0, 1f, 0, 0, 0,
            0, 0, 1f, 0, 0,
            0, 0, 0, 1f, 0
    };

    /**
     * Multiplies red, green and blue by 0.96 with alpha kept; a channel value of 250 becomes 240.
     */
    public final float[] BG_PRESSED = {
            0.96f, 0, 0, 0, 0,
            0, 0.96f, 0, 0, 0,
            0, 0, 0.96f, 0, 0,
            0, 0, 0, 1f, 0
    };

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The editor preview gets no filter.
        if (isInEditMode()) {
            return;
        }

        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        // Starts in the unpressed state so any filter on the drawable is replaced by the identity
        // matrix.
        updateBackground(NOT_PRESSED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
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
        // Only clickable instances react, so clickability must be set for the press tint to show.
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }

        // The action is read unmasked; pointer-down and pointer-up of extra fingers fall through
        // to the default handling.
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

    /**
     * 更新背景显示状态
     */
    public final void updateBackground(int status) {
        // Status values other than the two constants are ignored.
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
