package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Clickable text (mostly a button on a ShapeDrawables background) whose background darkens while
 * pressed, as ShapeLinearLayout does.
 */
public class ShapeTextView extends AppCompatTextView {
    /** Scales red, green and blue by the pressed factor and keeps alpha. */
    private final float pressedScale;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0.9f);
    }

    ShapeTextView(Context context, AttributeSet attrs, float pressedScale) {
        super(context, attrs);
        this.pressedScale = pressedScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isClickable() && getBackground() != null) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                float s = pressedScale;
                getBackground().setColorFilter(new ColorMatrixColorFilter(new float[]{
                        s, 0, 0, 0, 0, 0, s, 0, 0, 0, 0, 0, s, 0, 0, 0, 0, 0, 1, 0}));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                getBackground().clearColorFilter();
            }
        }
        return super.onTouchEvent(event);
    }
}
