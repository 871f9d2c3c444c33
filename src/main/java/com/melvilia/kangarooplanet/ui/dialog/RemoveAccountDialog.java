/*
 * Shows a two-button confirmation whose layout and rounded backgrounds are set up in onCreate.
 * Both buttons route to the one onClick, which tells them apart by view id. The listener is
 * optional; without one, the confirm button does nothing at all.
 */
package com.melvilia.kangarooplanet.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.melvilia.kangarooplanet.R;
import com.melvilia.kangarooplanet.ui.view.ShapeDrawables;
import com.melvilia.kangarooplanet.ui.view.ShapeTextView;

import callback.DialogButtonClickListener;

/**
 * Last confirmation before the account is deleted. "Cancel" closes it; "confirm" goes to the
 * listener and leaves the dialog open, the host closes it when the request ends.
 */
public class RemoveAccountDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private DialogButtonClickListener mDialogButtonOnclickListener;

    public RemoveAccountDialog(Context context) {
        super(context, R.style.dialog_default_style);
        this.mContext = context;
    }

    public void setDialogButtonOnclickListener(DialogButtonClickListener listener) {
        mDialogButtonOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remove_account);
        LinearLayoutCompat llAll = findViewById(R.id.ll_all);
        ShapeTextView tvNegative = findViewById(R.id.tv_negative);
        ShapeTextView tvPositive = findViewById(R.id.tv_positive);
        // Radii are in pixels: 50 rounds the card, and 100 rounds the two buttons more strongly.
        llAll.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.white), 50f));
        tvNegative.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.grey_ef), 100f));
        tvPositive.setBackground(ShapeDrawables.solid(ContextCompat.getColor(mContext, R.color.main_purple), 100f));
        tvNegative.setOnClickListener(this);
        tvPositive.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The confirm click passes the clicked view to the listener and does not dismiss.
        if (v.getId() == R.id.tv_positive) {
            if (mDialogButtonOnclickListener != null) {
                mDialogButtonOnclickListener.onClick(v);
            }
        } else {
            dismiss();
        }
    }
}
