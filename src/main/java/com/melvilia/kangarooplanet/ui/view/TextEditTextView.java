/*
 * Edit text whose onKeyPreIme lets a released back key go on past this view instead of consuming
 * it.
 */
package com.melvilia.kangarooplanet.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class TextEditTextView extends androidx.appcompat.widget.AppCompatEditText {

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public interface OnKeyBoardHideListener {
    }

    @SuppressWarnings("unused")
    public void setOnKeyBoardHideListener(OnKeyBoardHideListener listener) {
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // On back-key release the default handling still runs, but false is returned so the key
        // continues to the input method and normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
