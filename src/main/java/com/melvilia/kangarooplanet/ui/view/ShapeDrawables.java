package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;

/**
 * Builds the rounded backgrounds that views set in code. Radii and stroke widths are in pixels,
 * and every call returns a new drawable.
 */
public final class ShapeDrawables {

    private ShapeDrawables() {
    }

    /**
     * Rounded rectangle filled with one colour.
     */
    public static GradientDrawable solid(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Rounded rectangle with a left-to-right gradient through the colours.
     */
    public static GradientDrawable gradient(int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Rounded rectangle with a top-to-bottom gradient through the colours.
     */
    public static GradientDrawable gradientVertical(int[] colors, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Rounded rectangle filled with one colour and outlined by a stroke.
     */
    public static GradientDrawable createStrokeDrawable(int fillColor, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = solid(fillColor, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Rounded rectangle with a left-to-right gradient fill, outlined by a stroke.
     */
    public static GradientDrawable createStrokeDrawable(int[] colors, float radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = gradient(colors, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Oval filled with one colour; a square view gets a circle.
     */
    public static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Chat bubble on the left: rounded except the top-left corner, which points at the sender.
     */
    public static GradientDrawable leftBubble(int color, float radius) {
        GradientDrawable drawable = solid(color, radius);
        drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, radius, radius});
        return drawable;
    }

    /**
     * Chat bubble on the right: rounded except the top-right corner, which points at the sender.
     */
    public static GradientDrawable rightBubble(int color, float radius) {
        GradientDrawable drawable = solid(color, radius);
        drawable.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, radius, radius});
        return drawable;
    }

    /**
     * Highlight of a selected chip: purple_964 fading to a light purple, left to right.
     */
    public static GradientDrawable gradientBackground(Context context, float radius) {
        return gradient(new int[]{ContextCompat.getColor(context, R.color.purple_964), Color.parseColor("#D09DFF")}, radius);
    }

    /**
     * Pill-shaped purple_964 badge behind the VIP level text.
     */
    public static GradientDrawable createBackground(Context context) {
        return solid(ContextCompat.getColor(context, R.color.purple_964), 100f);
    }
}
