/*
 * A non-cancelable waiting dialog that shows a fixed layout using the default dialog style, with
 * no buttons or callbacks of its own.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.melvilia.kangarooplanet.R;

public final class CatchedDollWaitingDialog extends Dialog{

    public CatchedDollWaitingDialog(Context context) {
        super(context, R.style.dialog_default_style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_catched_doll_waiting);
        // Back presses and outside touches leave it open, so the caller must dismiss it.
        setCancelable(false);
    }

    @Override
    public void show(){
        super.show();
    }
}
