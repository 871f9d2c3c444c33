/*
 * Darkens its image while a touch is down by setting a colour filter on ACTION_DOWN and clearing
 * it on ACTION_UP or ACTION_CANCEL. Every event then goes on to the normal image view handling.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A clickable image that a dark mask covers while it is pressed.
 */
public class MaskImageView extends AppCompatImageView {
    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A view that is not clickable gets no mask.
        if (isClickable()) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Black at alpha 80 of 255 is drawn only over the image's own pixels, so
                // transparent parts stay clear.
                setColorFilter(Color.argb(80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // This clears any colour filter, including one set by other code.
                clearColorFilter();
            }
        }
        return super.onTouchEvent(event);
    }
}
