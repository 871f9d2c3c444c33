/*
 * Makes an image view draw only inside a rounded rectangle by giving it a view outline and turning
 * on clipping to that outline. Nothing is clipped until setRoundCorner is called.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rounded rectangle; setRoundCorner gives the radius in pixels.
 */
public class CornerImageView extends AppCompatImageView {
    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is built from the current width and height each time it is asked
                // for, so it follows resizing; the radius is captured when setRoundCorner is
                // called.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
