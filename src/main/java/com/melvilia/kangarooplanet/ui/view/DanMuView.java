package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Barrage over the live video: each message runs once from the right edge to the left and is then
 * removed.
 */
public class DanMuView extends FrameLayout {
    private static final long DURATION = 6000;

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanMu(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        item.setSingleLine(true);
        // Rows take turns so that consecutive messages do not overlap.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.TOP);
        params.topMargin = (getChildCount() % 3) * (int) (item.getTextSize() * 1.6f);
        addView(item, params);
        item.setTranslationX(getWidth());
        item.animate().translationX(-getWidth()).setDuration(DURATION)
                .withEndAction(() -> removeView(item)).start();
    }
}
