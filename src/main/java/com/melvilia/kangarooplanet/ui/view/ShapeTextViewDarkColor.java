package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ShapeTextView for dark backgrounds, whose pressed tint is stronger so it still shows.
 */
public class ShapeTextViewDarkColor extends ShapeTextView {
    public ShapeTextViewDarkColor(Context context) {
        this(context, null);
    }

    public ShapeTextViewDarkColor(Context context, AttributeSet attrs) {
        super(context, attrs, 0.7f);
    }
}
