/*
 * Text view that forces white, centered text without font padding, a background from
 * ShapeDrawables and a font loaded from the app's assets.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.Logger;

public class VipFontTextView extends androidx.appcompat.widget.AppCompatTextView {
    public VipFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public final void applyStyle() {
        setIncludeFontPadding(false);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        Logger.log(getTextSize());
        // getTextSize is in pixels; a zero size falls back to setTextSize(9), which is in scaled
        // pixels.
        if(getTextSize()==0) setTextSize(9);
        // Four-character labels grow by 2 px, e.g. 27 px becomes 29 px.
        if(getText().length()==4) setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize()+2);
        setBackground(ShapeDrawables.createBackground(getContext()));
    }

    @Override
    public void setTypeface(Typeface tf) {
        // Any typeface passed in is ignored, and the asset font is loaded again on every call.
        Typeface typefaceVol01 = Typeface.createFromAsset(getContext().getAssets(), "fonts/youshebiaotihei.ttf");
        super.setTypeface(typefaceVol01);
    }
}
